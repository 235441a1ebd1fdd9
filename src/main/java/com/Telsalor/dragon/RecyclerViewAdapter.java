/*
 * Adapter that shows each image URL from a list as a RecyclerView item, loaded by Glide with a 200
 * ms cross-fade. Clicking an item opens WallpaerPagerActivity with the whole list and the clicked
 * index, then asks SecongPage to show an interstitial.
 */
package com.Telsalor.dragon;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ImageViewHolder> {
    ArrayList<String> imgArrylist;
    SecongPage secongPage;

    public RecyclerViewAdapter(SecongPage secongPage, ArrayList<String> imgArrylist) {
        this.imgArrylist = imgArrylist;
        this.secongPage = secongPage;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because the RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(secongPage).inflate(R.layout.recycler_imgae_item, parent, false);

        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        Glide
                .with(secongPage)
                .load(imgArrylist.get(holder.getAbsoluteAdapterPosition()))
                .placeholder(R.drawable.loading)
                .transition(DrawableTransitionOptions.withCrossFade(200))
                .into(holder.imageView);

        // A new listener replaces the old one on every bind. It reads the holder's position when
        // clicked, so it follows items that have moved since binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(secongPage, WallpaerPagerActivity.class);
                // The list goes in as a Serializable ArrayList under "list" and the index under
                // "pos", so the pager opens on the tapped image.
                intent.putExtra("list", imgArrylist);
                intent.putExtra("pos", holder.getAbsoluteAdapterPosition());
                secongPage.startActivity(intent);
                //Show InterstitialAds
                secongPage.showInterstitial();
            }
        });


    }

    @Override
    public int getItemCount() {
        return imgArrylist.size();
    }

    /**
     * Holds the views found once per inflated item, so binding does not search the layout again.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            textView = itemView.findViewById(R.id.textLoading);
        }
    }
}
