/*
 * Static front for the processors. Each lookup walks a fixed list, hands the member to the first
 * processor whose accept matches, and falls back to a default when none matches. Image lookups
 * bypass the processors and read URLs from the member's image map by key, preferring the icon over
 * the cover. The class holds no instance state and cannot be instantiated.
 */
package com.pelvolio.opensdk.utils.operation;

import android.text.TextUtils;

import com.pelvolio.opensdk.api.operation.model.ImageFile;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OperationAssister {

    /**
     * Filled once in the static initializer. The order matters: if more than one processor accepts
     * the same member, the earlier one wins.
     */
    private static List<IOperationProcessor> processorList = new ArrayList<>();

    static {
        processorList.add(new AlbumProcessor());
        processorList.add(new AudioProcessor());
        processorList.add(new BroadcastProcessor());
        processorList.add(new CategoryProcessor());
        processorList.add(new LiveProcessor());
        processorList.add(new QQMusicProcessor());
        processorList.add(new RadioProcessor());
    }

    private OperationAssister() {

    }

    /**
     * Falls back to 0 when no registered processor accepts the member.
     */
    public static long getId(CategoryMember categoryMember) {
        for (IOperationProcessor processor : processorList) {
            if (processor.accept(categoryMember)) {
                return processor.getId(categoryMember);
            }
        }
        return 0;
    }

    public static long getId(ColumnMember columnMember) {
        for (IOperationProcessor processor : processorList) {
            if (processor.accept(columnMember)) {
                return processor.getId(columnMember);
            }
        }
        return 0;
    }

    public static long getListenNum(CategoryMember categoryMember) {
        for (IOperationProcessor processor : processorList) {
            if (processor.accept(categoryMember)) {
                return processor.getListenNum(categoryMember);
            }
        }
        return 0;
    }

    /**
     * An unmatched member yields -1 here rather than 0. This keeps an unknown kind distinguishable
     * from the type code 0 that some processors return.
     */
    public static int getType(CategoryMember categoryMember) {
        for (IOperationProcessor processor : processorList) {
            if (processor.accept(categoryMember)) {
                return processor.getType(categoryMember);
            }
        }
        return -1;
    }

    public static int getType(ColumnMember columnMember) {
        for (IOperationProcessor processor : processorList) {
            if (processor.accept(columnMember)) {
                return processor.getType(columnMember);
            }
        }
        return -1;
    }

    /**
     * A null member gives the empty string without any map lookup.
     */
    public static String getIcon(ColumnMember columnMember) {
        if (columnMember != null) {
            return getImage("icon", columnMember.getImageFiles());
        }
        return "";
    }

    public static String getIcon(CategoryMember categoryMember) {
        if (categoryMember != null) {
            return getImage("icon", categoryMember.getImageFiles());
        }
        return "";
    }

    public static String getCover(ColumnMember columnMember) {
        if (columnMember != null) {
            return getImage("cover", columnMember.getImageFiles());
        }
        return "";
    }

    public static String getCover(CategoryMember categoryMember) {
        if (categoryMember != null) {
            return getImage("cover", categoryMember.getImageFiles());
        }
        return "";
    }

    /**
     * Returns the URL of the image stored under the key. If the map is null or has no entry for
     * that key, it returns the empty string; for example, a map holding only "cover" gives "" for
     * "icon".
     */
    public static String getImage(String key, Map<String, ImageFile> imageFileMap) {
        if (imageFileMap != null) {
            ImageFile file = imageFileMap.get(key);
            if (file != null) {
                return file.getUrl();
            }
        }
        return "";
    }

    /**
     * Falls back to the cover when the icon is null or empty. A member with both images therefore
     * yields the icon URL, and a member with only a cover yields the cover URL.
     */
    public static String getImage(CategoryMember categoryMember) {
        String icon = getIcon(categoryMember);
        return TextUtils.isEmpty(icon) ? getCover(categoryMember) : icon;
    }

    public static String getImage(ColumnMember columnMember) {
        String icon = getIcon(columnMember);
        return TextUtils.isEmpty(icon) ? getCover(columnMember) : icon;
    }
}
