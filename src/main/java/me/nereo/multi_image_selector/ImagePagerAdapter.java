/*
 * State pager adapter over the viewer fragment's paths, building an ImageFragment for each with
 * its preview and origin rect, and keeping a map of the live pages.
 */
package me.nereo.multi_image_selector;

import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * One ImageFragment a path; only the first page shown enters with the zoom from its thumbnail.
 */
final class ImagePagerAdapter extends FragmentStatePagerAdapter {
    final MultiImageShowFragment fragment;
    /**
     * Position to page, filled on instantiate and cleared on destroy, so it holds only pages the
     * pager currently keeps.
     */
    private final SparseArray<Fragment> pages = new SparseArray<Fragment>();

    ImagePagerAdapter(MultiImageShowFragment fragment, FragmentManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Missing or short preview and rect lists give null for that page.
        String preview = fragment.mPreViewPaths != null && fragment.mPreViewPaths.size() > position
                ? fragment.mPreViewPaths.get(position) : null;
        Rect rect = fragment.mOrginorRects != null && fragment.mOrginorRects.size() > position
                ? fragment.mOrginorRects.get(position) : null;
        ImageFragment page = ImageFragment.newInstance(fragment.mPaths.get(position), preview, rect);
        // Only the page at the current position at build time gets the first-time enter animation.
        page.setFirstTimeEnter(position == fragment.mCurrentPosition);
        page.setOnItemClickListener(fragment.mItemClickListener);
        page.setOnItemLongClickListener(fragment.mLongClickListener);
        return page;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        pages.put(position, (Fragment) page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragment.mPaths == null ? 0 : fragment.mPaths.size();
    }

    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged recreate all of them
     * instead of reusing fragments at shifted indices.
     */
    @Override
    public int getItemPosition(Object object) {
        // pages are rebuilt after a deletion
        return POSITION_NONE;
    }

    /**
     * Null when the pager holds no page at that position.
     */
    Fragment getFragment(int position) {
        return pages.get(position);
    }
}
