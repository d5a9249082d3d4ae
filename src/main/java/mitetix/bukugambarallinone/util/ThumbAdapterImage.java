/*
 * Binds ThumbItem objects to rows of a caller-given layout, caching each row's views in a
 * ViewHolder stored as the row tag. Unlike ThumbAdapter it shows only an item's background colour
 * and bitmap, resetting both when absent, and never shows the caption view.
 */
package mitetix.bukugambarallinone.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import mitetix.bukugambarallinone.R;
import mitetix.bukugambarallinone.dataobject.ThumbItem;

import java.util.ArrayList;

public class ThumbAdapterImage extends ArrayAdapter {


    private int layoutResourceId;
    private Context context;
    private ArrayList data = new ArrayList();

    public ThumbAdapterImage(Context context, int layoutResourceId, ArrayList data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            // Requires an Activity context, as the cast throws ClassCastException for any other
            // Context.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.thumb = row.findViewById(R.id.ivtbentuk);
            holder.thumbText = row.findViewById(R.id.tvtbentuk);
            // Nothing in this adapter makes the caption visible again, so it stays hidden on every
            // row.
            holder.thumbText.setVisibility(View.GONE);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        ThumbItem item = (ThumbItem) data.get(position);

        // A thumbColor that Color.parseColor cannot read throws here. A recycled row drops the
        // colour and picture of the item it showed before.
        if(item.getThumbColor() != null)
            holder.thumb.setBackgroundColor(Color.parseColor(item.getThumbColor()));
        else
            holder.thumb.setBackgroundColor(Color.TRANSPARENT);

        // Only the bitmap is used here; an item's drawable and caption text are never read.
        if(item.getThumbBmp() != null)
            holder.thumb.setImageBitmap(item.getThumbBmp());
        else
            holder.thumb.setImageDrawable(null);


        // Keeps the item's id on the holder of whichever row now shows it, so it moves with
        // recycling.
        holder.thumbId = item.getThumbId();

        return row;
    }

    static class ViewHolder {
        int thumbId;
        ImageView thumb;
        TextView thumbText;
    }

}
