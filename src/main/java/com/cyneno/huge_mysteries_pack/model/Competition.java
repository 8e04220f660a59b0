package com.cyneno.huge_mysteries_pack.model;

/**
 * One entry of a mystery, from the table competitions: its title and its HTML body.
 */
public class Competition {

    private String title;
    /**
     * HTML, whose img tags name asset paths that ImageGetter loads.
     */
    private String competition;

    public Competition(String title, String competition) {
        this.title = title;
        this.competition = competition;
    }

    public String getTitle() {
        return title;
    }

    public String getCompetition() {
        return competition;
    }
}
