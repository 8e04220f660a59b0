/*
 * Backs a list of mystery titles, each with a preview image, a tint colour and a read mark, and
 * lets the screen narrow the list by read state or by title text. The adapter keeps two lists:
 * arraylist is the full set, copied once in the constructor, and categoryList is what getCount,
 * getItem and getView show. Both filter methods rebuild categoryList from arraylist and then call
 * notifyDataSetChanged so the ListView redraws. Both filters share the same state codes: 2 shows
 * all items, 0 read items and 1 unread items.
 */
package com.cyneno.huge_mysteries_pack.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.cyneno.huge_mysteries_pack.R;
import com.cyneno.huge_mysteries_pack.dao.DataBaseHelper;
import com.cyneno.huge_mysteries_pack.model.MysteriesTitleModel;
import com.cyneno.huge_mysteries_pack.utils.DrawableGetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ListCategoryArrayAdapter extends BaseAdapter {

    private final int sdk = Build.VERSION.SDK_INT;
    private SQLiteDatabase openConnection;

    /**
     * Visible rows; the stream filters replace this with a new list object rather than filling it
     * in place.
     */
    private List<MysteriesTitleModel> categoryList;
    private Context context;
    private int color = -1;

    static class ViewHolder {

        public TextView isRead;
        public TextView categoryItem;
        public ImageView itemPreview;

    }

    /**
     * Full unfiltered set; it is only written in the constructor, so every filter starts again
     * from all items.
     */
    private List<MysteriesTitleModel> arraylist;
    private Activity activity;


    private float textSize;
    private android.text.ClipboardManager clipboardOld;
    String clipboardMessage = "\u00d0\u00a1\u00d0\u00ba\u00d0\u00be\u00d0\u00bf\u00d0\u00b8\u00d1\u0080\u00d0\u00be\u00d0\u00b2\u00d0\u00b0\u00d0\u00bd\u00d0\u00be \u00d0\u00b2 \u00d0\u00b1\u00d1\u0083\u00d1\u0084\u00d0\u00b5\u00d1\u0080 \u00d0\u00be\u00d0\u00b1\u00d0\u00bc\u00d0\u00b5\u00d0\u00bd\u00d0\u00b0!";
    String favoriteSavedMessage = "\u00d0\u0094\u00d0\u00be\u00d0\u00b1\u00d0\u00b0\u00d0\u00b2\u00d0\u00bb\u00d0\u00b5\u00d0\u00bd\u00d0\u00be \u00d0\u00b2 \u00d0\u00b8\u00d0\u00b7\u00d0\u00b1\u00d1\u0080\u00d0\u00b0\u00d0\u00bd\u00d0\u00bd\u00d0\u00be\u00d0\u00b5!";
    String favoriteRemovedMessage = "\u00d0\u00a3\u00d0\u00b4\u00d0\u00b0\u00d0\u00bb\u00d0\u00b5\u00d0\u00bd\u00d0\u00be \u00d0\u00b8\u00d0\u00b7 \u00d0\u00b8\u00d0\u00b7\u00d0\u00b1\u00d1\u0080\u00d0\u00b0\u00d0\u00bd\u00d0\u00bd\u00d0\u00be\u00d0\u00b3\u00d0\u00be!";
    private ClipboardManager clipboardNew;
    private DrawableGetter drawableGetter = new DrawableGetter();

    public ListCategoryArrayAdapter(
        Context context,
        MysteriesTitleModel[] categoryList,
        int textColor,
        Activity activity
    ) {
        this.context = context;

        // Copying the caller's array into two separate ArrayLists lets categoryList be cleared
        // without losing the full set.
        this.categoryList = new ArrayList<MysteriesTitleModel>();
        this.categoryList.addAll(Arrays.asList(categoryList));
        this.arraylist = new ArrayList<MysteriesTitleModel>();
        this.arraylist.addAll(this.categoryList);
        this.color = textColor;
        this.activity = activity;
        this.openConnection = DataBaseHelper.getSqlLiteConnection(context);

    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public MysteriesTitleModel getItem(int position) {
        return categoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        // A new holder is made on every call, but when a recycled view is passed in it is dropped
        // in favour of the holder stored in that view's tag.
        ViewHolder holder = new ViewHolder();
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.category_items, parent, false);
            holder.itemPreview = view.findViewById(R.id.itemImage);
            holder.categoryItem = view.findViewById(R.id.categoryItemText);
            holder.isRead = view.findViewById(R.id.readCheckMark);

            // Storing the holder as the tag lets a recycled row skip the three findViewById
            // lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Rows are only filled when the preview view was found; a layout lacking itemImage would
        // return the row unchanged.
        if (holder.itemPreview != null) {
            holder.categoryItem.setText(categoryList.get(position).getMysterieTitle());
            holder.categoryItem.setTextColor(color);

            holder.itemPreview.setImageDrawable(drawableGetter.getImage(categoryList.get(position)
                                                                            .getPreview(),
                    activity
            ));

            // The mark is set or cleared explicitly because a recycled row may still show the
            // previous item's check.
            if (categoryList.get(position).isRead()) {
                holder.isRead.setText("✔");
            } else {
                holder.isRead.setText("");
            }
        }

        return view;
    }

    /**
     * Empty text filters by state, while non-empty text matches titles across all items whatever
     * the state. For example, text "Ab" with state 0 is lowered to "ab" and keeps every title
     * containing "ab", read or unread.
     */
    public void filterListByText(String charText, int state) {
        String lowerText = charText.toLowerCase(Locale.getDefault());
        categoryList.clear();
        // With empty text the contains check always passes, so states 0 and 1 reduce to plain read
        // and unread filters; any state other than 0 or 2 falls to the unread branch.
        if (charText.length() == 0) {
            switch (state) {
                case 2:
                    categoryList.addAll(arraylist);
                    break;
                case 0:
                    categoryList = Stream.of(arraylist).filter(i -> i.isRead())
                                         .filter(i -> i.getMysterieTitle()
                                                       .toLowerCase()
                                                       .contains(lowerText))
                                         .collect(Collectors.toList());
                    break;
                case 1:
                default:
                    categoryList = Stream.of(arraylist).filter(i -> !i.isRead())
                                         .filter(i -> i.getMysterieTitle()
                                                       .toLowerCase()
                                                       .contains(lowerText))
                                         .collect(Collectors.toList());

            }

        } else {
            categoryList = Stream.of(arraylist).filter(i -> i.getMysterieTitle()
                                                             .toLowerCase()
                                                             .contains(lowerText))
                                 .collect(Collectors.toList());
        }
        notifyDataSetChanged();
    }

    /**
     * Filters by state alone; a state other than 0, 1 or 2 matches no case and leaves the list
     * empty after the clear.
     */
    public void filterList(int state) {
        categoryList.clear();
        switch (state) {
            case 2:
                categoryList.addAll(arraylist);
                break;
            case 0:
                categoryList = Stream.of(arraylist).filter(i -> i.isRead())
                                     .collect(Collectors.toList());

                break;
            case 1:
                categoryList = Stream.of(arraylist).filter(i -> !i.isRead())
                                     .collect(Collectors.toList());
        }
        notifyDataSetChanged();
    }
}
