/*
 * Shows a grid of image files given as path strings and tracks which ones the user has picked.
 * Each bound cell loads its image with Glide. Tapping the image opens PreviewActivity for that
 * path. Tapping the rest of the cell toggles its checkbox and adds or removes the path in the
 * static MyCreationActivity.list, which is the selection shared with the activity. Every bind
 * reads that shared list to set the checkbox, and selectAllImage and deselectAll replace the list
 * wholesale.
 */
package jaltetec.dasfac.dasfltr.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jaltetec.dasfac.dasfltr.R;
import jaltetec.dasfac.dasfltr.activity.MyCreationActivity;
import jaltetec.dasfac.dasfltr.activity.PreviewActivity;

import java.util.ArrayList;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.MyCreationViewHolder> {
    /**
     * Paths of the image files to show, and the same strings that go into the shared selection
     * list.
     */
    ArrayList<String> list;
    Context context;
    /**
     * Callback given each holder and position after bind, through a posted Runnable.
     */
    Select selectAll;

    public MyCreationAdapter(Context context, ArrayList<String> list, Select selectAll) {
        this.context = context;
        this.list = list;
        this.selectAll = selectAll;
    }

    @NonNull
    @Override
    public MyCreationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_creation_list, parent, false);

        return new MyCreationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCreationViewHolder holder, int position) {

        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Makes each cell's height a third of the screen width, so a 1080 px wide screen gives 360
        // px tall cells.
        holder.relativerlayout_mycreation.getLayoutParams().height = (width / 3);

        // Disk cache is off, so the file is read again on each bind.
        Glide.with(context).load(list.get(position)).diskCacheStrategy(DiskCacheStrategy.NONE).into((holder.imageView));

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the tapped path and the value 1 under keys read from string resources.
                Intent intent = new Intent(context, PreviewActivity.class)
                        .putExtra(context.getResources().getString(R.string.filePath), list.get(position))
                        .putExtra(context.getResources().getString(R.string.value), 1);
                context.startActivity(intent);
                if (context instanceof MyCreationActivity) {
                    ((MyCreationActivity) context).showInterstitialAd();
                }
            }
        });

        // A zero delay still posts to the current thread's message queue, so the callback runs
        // after this bind returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                selectAll.SelectAll(holder, position);
            }
        }, 0);

        checkUncheck(holder, position, list);

    }

    private void checkUncheck(MyCreationViewHolder holder, int position, ArrayList<String> myList) {


        // The click is on the cell layout, not the image, so it toggles selection instead of
        // opening the preview.
        holder.relativerlayout_mycreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                } else {
                    holder.checkBox.setChecked(true);
                }
                try {
                    // Membership in the shared list decides between add and remove; list and
                    // myList refer to the same adapter list here.
                    if (MyCreationActivity.list.contains(list.get(position))) {
                        MyCreationActivity.list.remove(myList.get(position));
                    } else {
                        MyCreationActivity.list.add(myList.get(position));
                    }
                } catch (Exception e) {

                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Posted so the select-all icon updates after this click handler finishes.
                        MyCreationActivity.myCreation.SelectAllDeselectAllIcon(0);
                    }
                }, 0);
            }
        });


        try {
            // Holders are recycled between positions, so the checkbox is set from the shared list
            // on every bind.
            if (MyCreationActivity.list.contains(myList.get(position))) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } catch (Exception e) {
            Log.d("EXCEPTIONLOG", e.getLocalizedMessage());
        }
    }


    @Override
    public int getItemCount() {
        Log.e("DEVLOG", "" + list.size());
        return list.size();

    }

    public interface Select {
        void SelectAll(MyCreationViewHolder holder, int position);
    }

    /**
     * Swaps in a new list holding every path; nothing here rebinds, so checkboxes show it only on
     * the next bind.
     */
    public void selectAllImage() {
        MyCreationActivity.list = new ArrayList<>();
        MyCreationActivity.list.addAll(list);
    }

    public void deselectAll() {
        // Clears the selection by swapping in a new empty list.
        MyCreationActivity.list = new ArrayList<>();
    }

    public class MyCreationViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView imageView;
        private RelativeLayout relativerlayout_mycreation;

        public MyCreationViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_bg);
            checkBox = itemView.findViewById(R.id.selectCheckbox);
            relativerlayout_mycreation = itemView.findViewById(R.id.relativerlayout_mycreation);
        }
    }
}
