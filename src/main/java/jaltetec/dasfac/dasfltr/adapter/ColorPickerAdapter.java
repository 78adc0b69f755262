/*
 * Binds one swatch row per colour and reports taps to the listener. The picked position is not
 * kept in the adapter but in the static AdapterPositionUtils.textColorPosition, so it outlives
 * this adapter, and any other code that writes it moves the ring at the next bind. A tap stores
 * the position, rebinds every row, then calls the listener with the position, its colour and the
 * holder. setOnColorPickerClickListener has to be called before the first tap, since the click
 * handler calls the listener without a check.
 */
package jaltetec.dasfac.dasfltr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.utils.AdapterPositionUtils;

import java.util.ArrayList;

/**
 * Colour list of the text panel: one round swatch per colour. The picked one, kept in
 * AdapterPositionUtils.textColorPosition, is ringed in markColor; the swatch at customPosition
 * shows "+", as it opens the custom colour picker.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {
    private final Context context;
    private final int markColor;
    private final int customPosition;
    private final ArrayList<Integer> colors;
    private OnColorPickerClickListener onColorPickerClickListener;

    public ColorPickerAdapter(Context context, int markColor, int customPosition, ArrayList<Integer> colors) {
        this.context = context;
        this.markColor = markColor;
        this.customPosition = customPosition;
        this.colors = colors;
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // mutate() gives this view's background drawable its own state, so tinting one swatch does
        // not tint other views that share the same drawable resource.
        holder.swatch.getBackground().mutate().setTint(colors.get(position));
        holder.mark.getBackground().mutate().setTint(markColor);
        // INVISIBLE keeps the ring's space in the layout whether it shows or not, while the "+"
        // label uses GONE and takes no space on the other rows.
        holder.ring.setVisibility(position == AdapterPositionUtils.textColorPosition ? View.VISIBLE : View.INVISIBLE);
        holder.custom.setVisibility(position == customPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so it follows the
                // item if the list has shifted since this row was bound.
                int pos = holder.getAdapterPosition();
                AdapterPositionUtils.textColorPosition = pos;
                // A full rebind is needed because the adapter does not keep the previously ringed
                // position, so it cannot refresh just the old and new rows.
                notifyDataSetChanged();
                onColorPickerClickListener.onColorPickerClickListener(pos, colors.get(pos), holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int position, int colorCode, ViewHolder viewHolder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View ring, mark, swatch;
        final TextView custom;

        ViewHolder(View itemView) {
            super(itemView);
            ring = itemView.findViewById(R.id.text_color_ring);
            mark = itemView.findViewById(R.id.text_color_mark);
            swatch = itemView.findViewById(R.id.text_color_swatch);
            custom = itemView.findViewById(R.id.text_color_custom);
        }
    }
}
