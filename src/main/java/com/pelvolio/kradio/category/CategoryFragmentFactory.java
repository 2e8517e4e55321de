/*
 * Builds the fragments for the category screens and passes each one its parameters through an
 * argument Bundle under fixed string keys ("category_id", "subcategory_id", "category_type",
 * "haveMembers", "isLocalRadio"), which the receiving fragment must read back under the same keys
 * and types. createCategoryFragment delegates to AllCategoriesFragment.newInstance. The other
 * methods fill the Bundle themselves, and createMembersFragment is createItemFragment with
 * haveMembers set to true.
 */
package com.pelvolio.kradio.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pelvolio.kradio.category.radio.RadioDispatchFragment;
import com.pelvolio.kradio.category.radio.tab.RadioTabFragment;
import com.pelvolio.kradio.category.radio.tab.item.TabItemFragment;
import com.pelvolio.kradio.k_pelvolio.categories.AllCategoriesFragment;

public class CategoryFragmentFactory {
    /**
     * 所有分类页面
     */
    public static Fragment createCategoryFragment(int categoryType, long categoryId, long subCategoryId) {
        // categoryType is accepted but not passed on; only the two ids reach the fragment.
        return AllCategoriesFragment.newInstance(categoryId, subCategoryId);
    }

    /**
     * 电台
     */
    public static Fragment createRadioFragment(long categoryId) {
        Bundle bundle = new Bundle();
        bundle.putLong("category_id", categoryId);

        RadioDispatchFragment fragment = new RadioDispatchFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 专辑分类下的Fragment页面
     */
    public static Fragment createTabFragment(long categoryId, long subcategoryId) {
        Fragment fragment = new RadioTabFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("category_id", categoryId);
        bundle.putLong("subcategory_id", subcategoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 新的Fragment中含有分类类型
     */
    public static Fragment createTabFragmentWithType(long categoryId, long subcategoryId, int categoryType) {
        Fragment fragment = new RadioTabFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("category_id", categoryId);
        bundle.putLong("subcategory_id", subcategoryId);
        // The int categoryType is stored with putLong, so the receiver has to read this key with
        // getLong; Bundle.getInt on it would return the default instead.
        bundle.putLong("category_type", categoryType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment createMembersFragment(long categoryId) {
        Fragment fragment = createItemFragment(categoryId, true);
        return fragment;
    }

    public static Fragment createItemFragment(long categoryId, boolean haveMembers) {
        TabItemFragment fragment = new TabItemFragment();
        Bundle args = new Bundle();
        args.putLong("category_id", categoryId);
        // The category type is fixed at 4 here whatever the caller passes, so every item fragment
        // built this way carries the same type.
        args.putLong("category_type", 4);
        args.putBoolean("haveMembers", haveMembers);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 本地页面
     */
    public static Fragment createLocalItemFragment(long categoryId, boolean haveMembers, boolean localRadio) {
        TabItemFragment fragment = new TabItemFragment();
        Bundle args = new Bundle();
        args.putLong("category_id", categoryId);
        // Apart from the extra isLocalRadio flag below, these arguments match createItemFragment
        // exactly.
        args.putLong("category_type", 4);
        args.putBoolean("haveMembers", haveMembers);
        args.putBoolean("isLocalRadio", localRadio);
        fragment.setArguments(args);
        return fragment;
    }
}
