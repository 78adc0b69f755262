/*
 * Shows each overlay asset as a square preview. Each asset is decoded from its stream on every
 * bind, on the thread that binds. The picked position lives in the static
 * AdapterPositionUtils.effectPosition, shared beyond this adapter. A tap writes that position,
 * rebinds every row and then calls EffectSelect.effectClick. Because the listener runs last, it
 * already sees the new value in the static field.
 */
package jaltetec.dasfac.dasfltr.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.utils.AdapterPositionUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Square previews of the overlay assets, rowHeight on a side. The one at
 * AdapterPositionUtils.effectPosition is framed (-1 frames none); a tap picks it.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectViewHolder> {
    private final Context context;
    private final ArrayList<String> assetPaths;
    private final EffectSelect effectSelect;
    private final int rowHeight;

    public EffectAdapter(Context context, ArrayList<String> assetPaths, EffectSelect effectSelect, int rowHeight) {
        this.context = context;
        this.assetPaths = assetPaths;
        this.effectSelect = effectSelect;
        this.rowHeight = rowHeight;
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_effect_item, parent, false);
        // Both sides are forced to rowHeight whatever the layout XML says; for example, a
        // rowHeight of 200 gives a 200 x 200 cell.
        view.getLayoutParams().height = rowHeight;
        view.getLayoutParams().width = rowHeight;
        return new EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, int position) {
        // Try-with-resources closes the asset stream. On an IOException only the stack trace
        // prints, and the ImageView keeps whatever bitmap it held before.
        try (InputStream in = context.getAssets().open(assetPaths.get(position))) {
            holder.effect.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The unselected case sets transparent explicitly, because a recycled view would otherwise
        // keep the frame colour of the row it last showed.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context,
                position == AdapterPositionUtils.effectPosition ? R.color.selector_item_primary_color : R.color.transparent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows the item even if rows moved
                // after this bind.
                AdapterPositionUtils.effectPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                effectSelect.effectClick(AdapterPositionUtils.effectPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return assetPaths.size();
    }

    /** Told the position of the picked overlay. */
    public interface EffectSelect {
        void effectClick(int pos);
    }

    static class EffectViewHolder extends RecyclerView.ViewHolder {
        ImageView effect;

        EffectViewHolder(@NonNull View itemView) {
            super(itemView);
            effect = itemView.findViewById(R.id.iv_effect);
        }
    }
}
