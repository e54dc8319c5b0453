/*
 * Shows one GetCcuInfoResponse.Novelty per ViewPager page. A fresh NoveltyView is built each time
 * the pager asks for a page and is removed when the pager drops it. The view itself serves as the
 * page key, so instantiateItem, isViewFromObject and destroyItem all match pages by identity.
 */
package co.pellavio.ontracktrackables.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import co.pellavio.ontracktrackables.apiResponseEntities.GetCcuInfoResponse;
import co.pellavio.ontracktrackables.views.NoveltyView;

import java.util.ArrayList;

public class NoveltiesPagerAdapter extends PagerAdapter {



    private Context context;
    private ArrayList<GetCcuInfoResponse.Novelty> novelties;

    public NoveltiesPagerAdapter(Context context, ArrayList<GetCcuInfoResponse.Novelty> novelties){

        this.context = context;
        this.novelties = novelties;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        NoveltyView view = new NoveltyView(context, novelties.get(position));


        // The pager expects instantiateItem to attach the page to the container itself; if the
        // view is returned without being added, the page is blank.
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return novelties.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The object is the view returned by instantiateItem, so this cast always holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
