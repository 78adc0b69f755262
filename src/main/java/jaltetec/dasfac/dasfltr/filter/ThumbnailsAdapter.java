/*
 * Binds a list of ThumbnailItem objects to square RecyclerView cells and reports taps to a
 * ThumbnailCallback. The selection is kept in the public static
 * AdapterPositionUtils.beautyPosition rather than in the adapter, so every adapter instance and
 * any other code reading that field share one selection. Each bind compares its row with that
 * field, and each tap rewrites it, rebinds all rows, then hands the filter on.
 */
package jaltetec.dasfac.dasfltr.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.utils.AdapterPositionUtils;

import java.util.List;

/**
 * Square filter thumbnails, rowHeight on a side. The one at AdapterPositionUtils.beautyPosition is
 * framed; a tap moves the frame there and passes the filter to the callback.
 */
public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.ThumbnailsViewHolder> {
    private final List<ThumbnailItem> dataSet;
    private final ThumbnailCallback thumbnailCallback;
    private final int rowHeight;

    public ThumbnailsAdapter(List<ThumbnailItem> dataSet, ThumbnailCallback thumbnailCallback, int rowHeight) {
        this.dataSet = dataSet;
        this.thumbnailCallback = thumbnailCallback;
        this.rowHeight = rowHeight;
    }

    @NonNull
    @Override
    public ThumbnailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_thumbnail_item, parent, false);
        // Inflating with the parent but not attaching fills in layout params, so they can be
        // overwritten here, and every cell becomes rowHeight square whatever the item layout says.
        view.getLayoutParams().height = rowHeight;
        view.getLayoutParams().width = rowHeight;
        return new ThumbnailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailsViewHolder holder, int position) {
        final ThumbnailItem thumbnailItem = dataSet.get(position);
        holder.thumbnail.setImageBitmap(thumbnailItem.image);
        holder.name.setText(thumbnailItem.filter.getName());
        // Rows that are not selected are set to transparent explicitly, because a recycled holder
        // would otherwise keep the frame of the row it showed before.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                position == AdapterPositionUtils.beautyPosition ? R.color.selector_item_primary_color : R.color.transparent));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured from onBindViewHolder, because
                // the listener outlives the bind and the row may have moved since.
                int pos = holder.getAdapterPosition();
                AdapterPositionUtils.beautyPosition = pos;
                // Rebinding every row clears the old frame and draws the new one before the
                // callback runs.
                notifyDataSetChanged();
                thumbnailCallback.onThumbnailClick(dataSet.get(pos).filter, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    static class ThumbnailsViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView name;

        ThumbnailsViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            name = itemView.findViewById(R.id.tv_filter_name);
        }
    }
}
