package com.velralio.flight.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velralio.flight.entity.Info;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页广告轮播. The gallery only moves forward, so with two or more ads the positions never end
 * and each maps back to ad position % size; one ad gives one page.
 */
public class HomeAdsGalleryAdapter extends BaseAdapter {

	private List<Info> mAdvs;

	public HomeAdsGalleryAdapter(List<Info> advs) {
		mAdvs = advs;
	}

	@Override
	public int getCount() {
		if (mAdvs == null) {
			return 0;
		}
		return mAdvs.size() > 1 ? Integer.MAX_VALUE : mAdvs.size();
	}

	@Override
	public Object getItem(int position) {
		return mAdvs.get(position % mAdvs.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(parent.getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		ImageLoader.getInstance().displayImage(((Info) getItem(position)).getPicUrl(), imageView);
		return imageView;
	}
}
