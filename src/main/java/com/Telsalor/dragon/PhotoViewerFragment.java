package com.Telsalor.dragon;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One page of the older photo screen: a bundled photo with its title and caption.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String PATH = "path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_VISIBLE = "captionsVisible";

    private ImageCache imageCache;
    private View captionBlock;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
            boolean captionsVisible, ImageCache imageCache) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(PATH, path);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        View view = inflater.inflate(R.layout.photo_viewer_page, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        captionBlock = view.findViewById(R.id.captionBlock);
        captionBlock.setVisibility(args.getBoolean(CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE);

        // A page that the system recreated has lost its cache reference; the cache is shared.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(requireContext());
        }
        String path = args.getString(PATH);
        ImageView photo = view.findViewById(R.id.photo);
        photo.setTag(path);
        BitmapDrawable image = imageCache.getDrawable(path, new ImageLoadTask(photo, path));
        if (image != null) {
            photo.setImageDrawable(image);
            photo.setTag(null);
        }
        // A long press on the photo opens the screen's context menu.
        requireActivity().registerForContextMenu(photo);
        return view;
    }

    /** Shows or hides the caption; the page keeps the choice when it is built again. */
    public void setCaptionVisible(boolean visible, boolean secondLoad) {
        requireArguments().putBoolean(CAPTIONS_VISIBLE, visible);
        if (captionBlock != null) {
            captionBlock.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
