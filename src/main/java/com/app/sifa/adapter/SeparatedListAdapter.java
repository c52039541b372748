/*
 * Combines several list adapters into a single ListView adapter, with a header row in front of
 * each section. Sections keep their insertion order in a LinkedHashMap. Headers are drawn by an
 * ArrayAdapter, and each section's position in that order is its header's index. Every position
 * lookup walks the sections in order, counting each one as its header plus its adapter's rows, and
 * subtracts each skipped section. View type 0 is reserved for headers, and section item types are
 * shifted past it, so headers are the only disabled rows.
 */
package com.app.sifa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.app.sifa.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class SeparatedListAdapter extends BaseAdapter {

    public final Map<String, Adapter> mSections = new LinkedHashMap<String, Adapter>();
    public final ArrayAdapter<String> mHeaders;
    public final static int TYPE_SECTION_HEADER = 0;

    public SeparatedListAdapter(Context context) {
        mHeaders = new ArrayAdapter<String>(context, R.layout.list_header);
    }

    /**
     * Header and section are added together. getView relies on the header index following the same
     * order as mSections.
     */
    public void addSection(String section, Adapter adapter) {
        mHeaders.add(section);
        mSections.put(section, adapter);
    }

    /**
     * Example with sections A of 2 rows and B of 3 rows: position 0 is header A, 1 and 2 are A's
     * items 0 and 1, 3 is header B, and 4 to 6 are B's items 0 to 2. Any position from 7 on
     * returns null.
     */
    public Object getItem(int position) {
        for (Object section : this.mSections.keySet()) {
            Adapter adapter = mSections.get(section);
            int size = adapter.getCount() + 1;

            // Check if position inside this section
            if (position == 0) return section;
            if (position < size) return adapter.getItem(position - 1);

            position -= size;
        }
        return null;
    }

    public int getCount() {
        // Total together all sections, plus one for each section header
        int total = 0;
        for (Adapter adapter : this.mSections.values()) {
            total += adapter.getCount() + 1;
        }
        return total;
    }

    /**
     * For example, two sections whose adapters each report one view type give 1 + 1 + 1 = 3 types.
     */
    public int getViewTypeCount() {
        // Assume that headers count as one, then total all sections
        int total = 1;
        for (Adapter adapter : this.mSections.values()) {
            total += adapter.getViewTypeCount();
        }
        return total;
    }

    /**
     * type starts at 1 and grows by each earlier section's type count. With two single-type
     * sections, headers give 0, the first section's rows give 1 and the second section's rows give
     * 2. A position past the end gives -1.
     */
    public int getItemViewType(int position) {
        int type = 1;
        for (Object section : this.mSections.keySet()) {
            Adapter adapter = mSections.get(section);

            int size = adapter.getCount() + 1;

            // Check if position inside this section
            if (position == 0) return TYPE_SECTION_HEADER;
            if (position < size) return type + adapter.getItemViewType(position - 1);

            position -= size;
            type += adapter.getViewTypeCount();
        }
        return -1;
    }

    public boolean areAllItemsSelectable() {
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public boolean isEnabled(int position) {
        // Header rows report type 0, so they cannot be clicked or selected.
        return (getItemViewType(position) != TYPE_SECTION_HEADER);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // Counts the sections already skipped, so mHeaders draws the title at the same index as
        // this section.
        int count = 0;
        for (Object section : this.mSections.keySet()) {
            Adapter adapter = mSections.get(section);
            int size = adapter.getCount() + 1;

            // Check if position inside this section
            if (position == 0) return mHeaders.getView(count, convertView, parent);
            // The recycled convertView is handed to whichever adapter owns the row. ListView only
            // offers views of the matching item type, which keeps the shifted types distinct.
            if (position < size) return adapter.getView(position - 1, convertView, parent);

            // Otherwise jump into next section
            position -= size;
            count++;
        }
        return view;
    }

    public long getItemId(int position) {
        return position;
    }
}
