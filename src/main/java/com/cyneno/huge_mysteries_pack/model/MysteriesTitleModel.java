package com.cyneno.huge_mysteries_pack.model;

/**
 * One row of the table mysteries: its id, title, preview image name and read flag.
 */
public class MysteriesTitleModel {

    private int id;
    private String mysterieTitle;
    private String preview;
    /**
     * The only field that changes after loading. The category screen sets it after markRead.
     */
    private boolean read;

    public MysteriesTitleModel(int id, String mysterieTitle, String preview, boolean read) {
        this.id = id;
        this.mysterieTitle = mysterieTitle;
        this.preview = preview;
        this.read = read;
    }

    /**
     * The mysteries _id. The category screen passes it as MYSTERY_ID.
     */
    public int getId() {
        return id;
    }

    public String getMysterieTitle() {
        return mysterieTitle;
    }

    public String getPreview() {
        return preview;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
