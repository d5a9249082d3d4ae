/*
 * Binds a list of ThumbItem objects to rows built from a caller-given layout, reusing recycled
 * rows through a ViewHolder kept in each row's tag. For each position getView takes the item from
 * the same list handed to ArrayAdapter and copies its colour, bitmap, drawable and caption into
 * the cached views.
 */
package mitetix.bukugambarallinone.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import mitetix.bukugambarallinone.R;
import mitetix.bukugambarallinone.dataobject.ThumbItem;

import java.util.ArrayList;

public class ThumbAdapter extends ArrayAdapter {


    private int layoutResourceId;
    private Context context;
    private ArrayList data = new ArrayList();

    public ThumbAdapter(Context context, int layoutResourceId, ArrayList data) {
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
            // The context must be an Activity; any other Context makes this cast throw
            // ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // attachToRoot is false because the list view adds the returned row itself.
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            // The layout must contain ivtbentuk and tvtbentuk, or these lookups return null and
            // binding fails with a NullPointerException.
            holder.thumb = row.findViewById(R.id.ivtbentuk);
            holder.thumbText = row.findViewById(R.id.tvtbentuk);
            holder.thumbText.setVisibility(View.GONE);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Each field below changes the view only when it is non-null, except that a recycled row
        // hides the caption again for an item without one.
        ThumbItem item = (ThumbItem) data.get(position);

        // Color.parseColor takes forms like "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on any other text.
        if(item.getThumbColor() != null)
            holder.thumb.setBackgroundColor(Color.parseColor(item.getThumbColor()));

        if(item.getThumbBmp() != null)
            holder.thumb.setImageBitmap(item.getThumbBmp());

        // Runs after the bitmap step, so an item with both a bitmap and a drawable ends up showing
        // the drawable.
        if(item.getThumbDrawable() != null)
            holder.thumb.setImageDrawable(item.getThumbDrawable());

        if(item.getThumbText() != null) {
            holder.thumbText.setVisibility(View.VISIBLE);
            holder.thumbText.setText(item.getThumbText());
            // The font is loaded from assets again on every bind of a captioned row.
            holder.thumbText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/bowlbyonesc.ttf"));
        } else {
            holder.thumbText.setVisibility(View.GONE);
        }

        holder.thumbId = item.getThumbId();

        return row;
    }

    static class ViewHolder {
        int thumbId;
        ImageView thumb;
        TextView thumbText;
    }

}
