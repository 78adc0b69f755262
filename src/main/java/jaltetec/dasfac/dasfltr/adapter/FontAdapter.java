/*
 * Lists the fonts of the text panel, each with a sample drawn in its own typeface. For each entry
 * after the first, the typeface is created anew from assets on every bind. The picked entry lives
 * in the static AdapterPositionUtils.textFontPosition. A tap writes that position, rebinds all
 * rows to move the highlight, then calls fontclicked with the entry's name and position.
 */
package jaltetec.dasfac.dasfltr.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.interfaces.FontInterface;
import jaltetec.dasfac.dasfltr.utils.AdapterPositionUtils;

import java.util.ArrayList;

/**
 * Font list of the text panel: each entry shows a sample in its font, entry 0 in the given
 * typeface (the default one when null), the others from assets/fonts/. The picked entry, kept in
 * AdapterPositionUtils.textFontPosition, is marked in the accent colour.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {
    private final Context context;
    private final FontInterface fontInterface;
    private final Typeface defaultTypeface;
    private final ArrayList<String> fonts;

    public FontAdapter(Context context, FontInterface fontInterface, Typeface defaultTypeface, ArrayList<String> fonts) {
        this.context = context;
        this.fontInterface = fontInterface;
        this.defaultTypeface = defaultTypeface;
        this.fonts = fonts;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text_font, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Entry 0 never reads its own name for the sample. Other entries load from "fonts/" plus
        // their name, so position 1 with name "a.ttf" loads fonts/a.ttf.
        holder.sample.setTypeface(position == 0 ? defaultTypeface : Typeface.createFromAsset(context.getAssets(), "fonts/" + fonts.get(position)));
        // Both colours are set on each bind, so a recycled row drops the accent colour when it no
        // longer holds the picked font.
        holder.sample.setTextColor(ContextCompat.getColor(context, position == AdapterPositionUtils.textFontPosition ? R.color.selector_item_primary_color : R.color.white));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                AdapterPositionUtils.textFontPosition = pos;
                notifyDataSetChanged();
                // fontclicked still receives fonts.get(0) for entry 0, even though its sample
                // shows defaultTypeface.
                fontInterface.fontclicked(fonts.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView sample;

        ViewHolder(View itemView) {
            super(itemView);
            sample = itemView.findViewById(R.id.text_font_sample);
        }
    }
}
