package jaltetec.dasfac.dasfltr.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.interfaces.SetStickerListener;

import java.util.ArrayList;

/**
 * Sticker grid of one pack. Each cell shows the asset image at its path, and a tap passes that
 * path to the listener.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    private final ArrayList<String> stickerList;
    private final SetStickerListener setStickerListener;
    private final Context context;

    public StickerAdapter(ArrayList<String> stickerList, SetStickerListener setStickerListener, Context context) {
        this.stickerList = stickerList;
        this.setStickerListener = setStickerListener;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The path is captured per bind, and each bind sets a fresh click listener, so a recycled
        // cell always reports the path it currently shows.
        final String path = stickerList.get(position);
        Glide.with(context).load(Uri.parse("file:///android_asset/" + path)).into(holder.ivSticker);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStickerListener.SelectSticker(path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivSticker;

        ViewHolder(View itemView) {
            super(itemView);
            ivSticker = itemView.findViewById(R.id.ivSticker);
        }
    }
}
