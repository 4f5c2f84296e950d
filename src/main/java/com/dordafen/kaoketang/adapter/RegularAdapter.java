/*
 * Shows a list of image rows, choosing for each item between a bundled drawable and a remote
 * image.
 */
package com.dordafen.kaoketang.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.model.VideoItemData;

import java.util.List;

public class RegularAdapter extends BaseQuickAdapter <VideoItemData,BaseViewHolder>{

    public RegularAdapter(@Nullable List<VideoItemData> data) {
        super(R.layout.item_regular, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItemData item) {
        ImageView iv_regular = helper.getView(R.id.iv_regular);
        // Type 0 means getRes holds a resource id that is set directly on the view; any other type
        // loads getUrl through the image loader, so each item must carry the field that matches
        // its type.
        if(item.getType()==0){
            iv_regular.setImageResource( item.getRes());
        }else{
            ImageLoaderManager.loadImage1(getContext(),item.getUrl(),iv_regular);
        }

    }
}
