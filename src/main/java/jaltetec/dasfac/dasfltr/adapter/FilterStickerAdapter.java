/*
 * Shows colour swatches for tinting a sticker and reports taps to a listener. Unlike the text
 * panel lists, the selection is held per adapter in selectedPosition and starts at the
 * constructor's value, so a new adapter forgets earlier picks. A tap updates that field, rebinds
 * every row so the old frame clears, then calls the listener with position, colour and holder. The
 * listener has to be set before the first tap, since the click calls it without a check.
 */
package jaltetec.dasfac.dasfltr.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jaltetec.dasfac.dasfltr.R;

import java.util.ArrayList;

/**
 * Colour swatches for tinting the selected sticker, laid out in a two-row grid. Each swatch is
 * half the list's height square, and the chosen one is framed in the selection colour.
 */
public class FilterStickerAdapter extends RecyclerView.Adapter<FilterStickerAdapter.ViewHolder> {
    private final Context context;
    private final int selectionColor;
    /**
     * This field is not final because taps overwrite it; it is the only record of the pick.
     */
    private int selectedPosition;
    private final ArrayList<Integer> colorList;
    private final int height;
    private OnColorPickerClickListener onColorPickerClickListener;

    /**
     * @param selectionColor    colour of the frame around the chosen swatch
     * @param selectedPosition  position framed at first
     * @param height            height of the list, which holds two rows
     */
    public FilterStickerAdapter(Context context, int selectionColor, int selectedPosition, ArrayList<Integer> colorList, int height) {
        this.context = context;
        this.selectionColor = selectionColor;
        this.selectedPosition = selectedPosition;
        this.colorList = colorList;
        this.height = height;
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filter_sticker, parent, false);
        // Integer division halves the list height so two rows fit; for example, a height of 301
        // gives 150 x 150 cells, and one pixel stays unused.
        view.getLayoutParams().width = height / 2;
        view.getLayoutParams().height = height / 2;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.colorView.setBackgroundColor(colorList.get(position));
        // The frame is the item view's own background behind the colour view. Non-selected rows
        // are reset to transparent so that recycled views drop an old frame.
        holder.itemView.setBackgroundColor(position == selectedPosition ? selectionColor : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the bind parameter and is read at tap time, so it matches the
                // item's current place in the list.
                int position = holder.getAdapterPosition();
                selectedPosition = position;
                notifyDataSetChanged();
                onColorPickerClickListener.onColorPickerClickListener(position, colorList.get(position), holder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int position, int colorCode, ViewHolder holder);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View colorView;

        ViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.colorPickerView);
        }
    }
}
