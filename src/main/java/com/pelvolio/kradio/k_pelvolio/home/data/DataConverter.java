/*
 * Converts operation-platform column data into the home screen's own models: Column and
 * ColumnMember into Category.Group and Category.Item, ColumnGrp into Category or into tabs plus a
 * flat cell list, and SubscribeInfo into ContentInfo. The main path is toTabsAndCells. It builds a
 * Tab for each group that has child columns and a card for each child column, then gets the cells
 * for that column's members from memberToCell. memberToCell picks a cell class per member, fills
 * the shared fields and passes each cell through checkFunctionCell, which joins SMALL function
 * cells into pairs. Broadcast history cells are appended to the column marked LatestBroadcast, and
 * every method is static with no state kept between calls.
 */
package com.pelvolio.kradio.k_pelvolio.home.data;

import android.text.TextUtils;
import android.util.Pair;

import com.pelvolio.ad.KradioAdColumnManager;
import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.HistoryManager;
import com.pelvolio.kradio.k_pelvolio.home.util.LongParser;
import com.pelvolio.kradio.k_pelvolio.home.item.BroadcastCell;
import com.pelvolio.kradio.k_pelvolio.home.item.FunctionBigCell;
import com.pelvolio.kradio.k_pelvolio.home.item.FunctionPairCell;
import com.pelvolio.kradio.k_pelvolio.home.item.GoldenRatioCell;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCardCell;
import com.pelvolio.kradio.k_pelvolio.home.item.HomeCell;
import com.pelvolio.kradio.k_pelvolio.home.item.SpaceCell;
import com.pelvolio.kradio.k_pelvolio.home.list.data.card.BaseCard;
import com.pelvolio.kradio.lib.base.callback.Codec;
import com.pelvolio.kradio.lib.base.callback.ListCallback;
import com.pelvolio.kradio.lib.utils.ImageUrlUtils;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.widget.tab.Tab;
import com.pelvolio.opensdk.api.operation.model.ImageFile;
import com.pelvolio.opensdk.api.operation.model.column.AlbumDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.AudioDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.BroadcastDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.CategoryColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.Column;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.LiveProgramDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioQQMusicDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.SearchResultColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.WebViewColumnMember;
import com.pelvolio.opensdk.api.subscribe.SubscribeInfo;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.utils.operation.OperationAssister;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 首页数据转换
 */
public class DataConverter {

    private static final String TAG = "sdk";

    /**
     * sdk的Column转自定义Group
     *
     * @param column sdk的Column
     * @return 自定义Group
     */
    public static Category.Group toGroup(Column column) {
        // A null column yields null rather than an empty group, so callers must check the result.
        if (column == null) {
            return null;
        }
        Category.Group group = new Category.Group();
        // The column code must be decimal text, because Long.valueOf throws NumberFormatException
        // otherwise, for example on an empty code.
        group.id = Long.valueOf(column.getCode());
        group.title = column.getTitle();
        group.subtitle = column.getSubtitle();
        // Set before the member loop because toItem overwrites it with 2 when any member is a
        // CategoryColumnMember, so that member type wins over the extInfo value.
        group.appControlType = getAppControlType(column);
        group.items = new ArrayList<>();
        List<? extends ColumnMember> members = column.getColumnMembers();
        if (members != null && !members.isEmpty()) {
            // Null members are skipped, so items can be shorter than the member list.
            for (int i = 0; i < members.size(); ++i) {
                Category.Item item = toItem(members.get(i), group);
                if (item != null) {
                    group.items.add(item);
                }
            }
        }
        // Only the first kept item is flagged; a group whose first item is a broadcast (resType
        // 11) gets viewType 113, and any other group keeps its default viewType.
        if (!CollectionUtils.isEmpty(group.items)) {
            Category.Item item = group.items.get(0);
            if (item != null) {
                item.firstInGroup = true;
                if (item.resType == 11) {
                    group.viewType = 113;
                }
            }
        }

        return group;
    }


    /***
     * sdk的ColumnMember转自定义item
     *
     * @param columnMember sdk的ColumnMember
     * @return 自定义Item
     */
    private static Category.Item toItem(ColumnMember columnMember, Category.Group group) {
        if (columnMember == null) {
            return null;
        }
        Category.Item item = new Category.Item();
        // The id comes from OperationAssister for every member type, while freq is filled only for
        // broadcast members.
        item.id = OperationAssister.getId(columnMember);

        if (columnMember instanceof BroadcastDetailColumnMember) {
            final BroadcastDetailColumnMember detailColumnMember = (BroadcastDetailColumnMember) columnMember;
            item.freq = detailColumnMember.getFreq();
        }
        if (columnMember instanceof CategoryColumnMember) {
            group.appControlType = 2;
        }
        item.title = columnMember.getTitle();
        if (columnMember.getImageFiles() != null) {
            ImageFile imageFile = columnMember.getImageFiles().get("cover");
            if (imageFile == null){
                imageFile = columnMember.getImageFiles().get("icon");
            }
            if (imageFile != null) {
                item.coverImgUrl = imageFile.getUrl();
            }
        }

        item.coverImgUrl = OperationAssister.getImage(columnMember);

        item.resType = getResType(columnMember);
        item.cardType = getCardType(columnMember);
        item.operateType = getOperateType(columnMember);
        item.callBack = columnMember.getCallBack();
        item.outputMode = columnMember.getOutputMode();
        // Compares the player's current radio id with item.id as decimal text, e.g. radio id
        // "1234" and id 1234 give true.
        item.isSelected = TextUtils.equals(PlayerManager.getInstance().getCurPlayItem().getRadioId(), String.valueOf(item.id));
        item.extInfo = columnMember.getExtInfo();
        item.parent = group;
        return item;
    }

    /**
     * 转Category对象
     *
     * @param group 分类信息
     * @return
     */
    public static Category toCategory(ColumnGrp group) {
        if (group == null) {
            return null;
        }
        Category category = new Category();
        // Both id and redirectId are taken from the group code through LongParser.
        category.id = LongParser.parseLong(group.getCode());
        category.title = group.getTitle();
        // Only the icon image is used for a category; without one, icon keeps its default.
        if (group.getImageFiles() != null && group.getImageFiles().get("icon") != null) {
            category.icon = group.getImageFiles().get("icon").getUrl();
        }
        category.redirectId = LongParser.parseLong(group.getCode());
        return category;
    }

    /**
     * 根据成员类型获取资源类型，未匹配的为0
     */
    private static int getResType(ColumnMember columnMember) {

        // The first matching instanceof branch wins; members that match no branch, and
        // SearchResult, Album and WebView members, whose branches set nothing, keep 0.
        int type = 0;
        if (columnMember instanceof LiveProgramDetailColumnMember) {
            type = 5;
        } else if (columnMember instanceof SearchResultColumnMember) {
        } else if (columnMember instanceof BroadcastDetailColumnMember) {
            type = 11;
        } else if (columnMember instanceof AlbumDetailColumnMember) {
        } else if (columnMember instanceof AudioDetailColumnMember) {
            type = 1;
        } else if (columnMember instanceof RadioDetailColumnMember) {
            type = 3;
        } else if (columnMember instanceof RadioQQMusicDetailColumnMember) {
            // QQ music radio type 0 maps to 1004, type 1 maps to 1003, and any other value maps to
            // 100.
            switch (((RadioQQMusicDetailColumnMember) columnMember).getRadioQQMusicType()) {
                case 0:
                    type = 1004;
                    break;
                case 1:
                    type = 1003;
                    break;
                default:
                    type = 100;
                    break;
            }

        } else if (columnMember instanceof WebViewColumnMember) {

        } else if (columnMember instanceof CategoryColumnMember) {
            type = 103;
        }
        Map<String, String> extInfo = columnMember.getExtInfo();
        return type;
    }

    /**
     * Broadcast members get card type 4, category members 3, and all others 1.
     */
    private static int getCardType(ColumnMember columnMember) {
        if (columnMember instanceof BroadcastDetailColumnMember) {
            return 4;
        }
        if (columnMember instanceof CategoryColumnMember) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * Only album members carry a vip value; the rest report 0, and memberToCell stores the value
     * as payType.
     */
    private static int getVip(ColumnMember columnMember) {
        if (columnMember instanceof AlbumDetailColumnMember) {
            return ((AlbumDetailColumnMember) columnMember).getVip();
        }
        return 0;
    }

    /**
     * Only album members carry the fine flag; the rest report 0, and memberToCell stores the value
     * as vipLevel.
     */
    private static int getFine(ColumnMember columnMember) {
        if (columnMember instanceof AlbumDetailColumnMember) {
            return ((AlbumDetailColumnMember) columnMember).getFine();
        }
        return 0;
    }

    /**
     * Live program members get 2, category members 1, and all others 0.
     */
    private static int getOperateType(ColumnMember columnMember) {
        if (columnMember instanceof LiveProgramDetailColumnMember) {
            return 2;
        } else if (columnMember instanceof CategoryColumnMember) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Column AppControlType
     * FunctionModule 首页功能区
     * LatestBroadcast  最近在听
     * MyMusic 用户登录和收藏
     */
    private static int getAppControlType(Column column) {
        // getExtInfo() must not be null, since get is called on it directly; a missing or unknown
        // appControlType maps to 0.
        String appControlType = column.getExtInfo().get("appControlType");
        if ("LatestBroadcast".equals(appControlType)) {
            return 1;
        } else if ("FunctionModule".equals(appControlType)) {
            return 2;
        } else if ("MyMusic".equals(appControlType)) {
            return 3;
        } else {
            return 0;
        }
    }

    /**
     * 收藏数据转为项目中收藏数据
     *
     * @param info 收藏
     * @return
     */
    public static ContentInfo toSubscribeData(SubscribeInfo info) {
        // Each SubscribeInfo field goes to a fixed ContentInfo setter, e.g. id to createdAt, type
        // to sortOrder and update time, as text, to author, so readers of the result must use this
        // same mapping.
        if (info == null) {
            return null;
        }
        ContentInfo contentInfo = new ContentInfo();
        contentInfo.setCreatedAt(info.getId());
        contentInfo.setName(info.getName());
        contentInfo.setSortOrder(info.getType());

        contentInfo.setTag(info.getDesc());
        contentInfo.setCoverUrl(info.getImg());
        contentInfo.setAuthor(String.valueOf(info.getUpdateTime()));
        contentInfo.setViewType(info.getUpdateNum());
        contentInfo.setRank(info.getCountNum());
        contentInfo.setBitrate(info.getHasCopyright());
        contentInfo.setQuality(info.getIsOnline());
        return contentInfo;
    }


    /****************** 获取首页配置中的Tabs和cells *****************/

    /**
     * 将ColumnGrp列表转成Tabs和cells
     *
     * @param groups
     * @return 第1个是tabs列表，第2个是cells列表
     */
    public static Pair<List<Tab>, List<HomeCell>> toTabsAndCells(List<ColumnGrp> groups) {
        // A null or empty list gives null, not an empty pair.
        if (CollectionUtils.isEmpty(groups)) {
            return null;
        }
        List<HomeCell> cells = new ArrayList<>();
        List<Tab> tabs = new ArrayList<>();
        // Counts only groups that became tabs, so it equals the tab's index in tabs, and each card
        // stores it as parentPosition.
        int tabPosition = 0;
        // Loaded once per call; a null result skips the per-column callback.
        ListCallback listCallback = (ListCallback) FlavorImplLoader.newImpl("KRadioHomeCellImpl");
        for (ColumnGrp columnGrp : groups) {
            Tab tab = toTab(columnGrp);
            if (tab == null) {
                continue;
            }
            tabs.add(tab);
            // toTab has already turned away groups whose child list is null or empty, so size()
            // here cannot run on a null list.
            List<? extends ColumnGrp> columns = columnGrp.getChildColumns();
            int size = columns.size();
            for (int i = 0; i < size; i++) {
                ColumnGrp column = columns.get(i);
                // The card is built before the type check, so a child that is not a Column gets a
                // card that is then dropped.
                BaseCard card = groupToCard(column, tabPosition);
                if (!(column instanceof Column)) {
                    continue;
                }
                List<? extends ColumnMember> members = ((Column) column).getColumnMembers();
                // memberToCell may remove members from the column's own list when it drops the
                // first half of a small-cell pair.
                List<HomeCell> cellList = memberToCell(members, card);
                // History cells, led by a SpaceCell, go after the column's own cells.
                List<HomeCell> broadcastCells = getBroadcastHistory(column, card);
                if (!CollectionUtils.isEmpty(broadcastCells)) {
                    cellList.addAll(broadcastCells);
                }
                if (listCallback != null) {
                    // i is the column's index inside its tab, not across all tabs, and the
                    // callback sees cellList before it is counted.
                    listCallback.onListLoaded(i, cellList);
                }
                // cellCount and cells are set after the history append and the callback, so they
                // match what goes into cells.
                card.cellCount = cellList.size();
                card.cells = cellList;
                cells.addAll(cellList);
                // 广告栏
                KradioAdColumnManager.getInstance().checkColumnAd(column,cellList,cells.size());
            }
            tabPosition++;
        }
        return Pair.create(tabs, cells);
    }

    /**
     * A group without child columns produces no tab, and the caller then skips its columns too.
     */
    private static Tab toTab(ColumnGrp columnGrp) {
        if (columnGrp == null) {
            return null;
        }
        List<? extends ColumnGrp> columns = columnGrp.getChildColumns();
        if (CollectionUtils.isEmpty(columns)) {
            return null;
        }
        Tab tab = new Tab();
        tab.code = columnGrp.getCode();
        tab.title = columnGrp.getTitle();
        return tab;
    }


    private static List<HomeCell> getBroadcastHistory(ColumnGrp column, BaseCard card) {
        // Only a column whose extInfo appControlType is LatestBroadcast gets history cells; any
        // other column, or one without extInfo, gives null.
        Map<String, String> extInfo = column.getExtInfo();
        if (extInfo == null) {
            return null;
        }
        if ("LatestBroadcast".equals(extInfo.get("appControlType"))) {
            List<HistoryItem2> broadcast = HistoryManager.getInstance().getHistories();
            if (!CollectionUtils.isEmpty(broadcast)) {
                List<HomeCell> rs = new ArrayList<>();
                // position follows the history index, so it skips numbers where toBroadcastCell
                // returns null, and hidden marks the cell at the last history index.
                int size = broadcast.size();
                for (int i = 0; i < size; i++) {
                    HistoryItem2 item = broadcast.get(i);
                    HomeCell cell = toBroadcastCell(item);
                    if (cell != null) {
                        cell.card = card;
                        cell.position = i;
                        cell.hidden = (i == size - 1);
                        rs.add(cell);
                    }
                }
                if (!CollectionUtils.isEmpty(rs)) {
                    // The SpaceCell is put in front only once at least one cell exists, so an
                    // empty history adds nothing.
                    rs.add(0, new SpaceCell());
                    return rs;
                }
            }
        }
        return null;
    }

    private static HomeCell toBroadcastCell(HistoryItem2 item) {
        if (item == null) {
            return null;
        }
        BroadcastCell cell = new BroadcastCell();
        cell.code = item.getRadioId();
        // The radio id must be decimal text, because Long.parseLong throws NumberFormatException
        // otherwise.
        cell.id = Long.parseLong(item.getRadioId());
        cell.picUrl = item.getPicUrl();
        cell.type = 11;
        String title = item.getRadioTitle();
        // The history title holds name and frequency separated by two spaces: "Music Radio  FM
        // 97.4" gives name "Music Radio" and freq "FM 97.4", a title without the separator gives
        // the whole title as name and an empty freq, and any parts after the second are ignored.
        String[] strings = title.split("  ");
        int length = strings.length;
        String name = strings[0];
        String freq = "";
        if (length > 1) {
            freq = strings[1];
        }
        cell.title = name;
        cell.freq = freq;
        return cell;
    }

    /**
     * 将Group转成Card
     *
     * @param group
     * @param tabPosition
     * @return
     */
    private static BaseCard groupToCard(ColumnGrp group, int tabPosition) {
        // A null group still yields an empty card rather than null, so callers always receive a
        // card.
        HomeCardCell card = new HomeCardCell();
        if (group != null) {
            card.title = group.getTitle();
            card.subtitle = group.getSubtitle();
            card.code = group.getCode();
            card.parentPosition = tabPosition;
        }
        return card;
    }

    /**
     * 将elements转成cells
     *
     * @param members
     * @param card
     * @return
     */
    public static List<HomeCell> memberToCell(List<? extends ColumnMember> members, BaseCard card) {
        // The result is never null; null or empty members give an empty list.
        List<HomeCell> rs = new ArrayList<>();
        // When the flavor codec is present it rewrites each image url; otherwise ImageUrlUtils
        // adapts it.
        Codec codec = (Codec) FlavorImplLoader.newImpl("KRadioPicSettingImpl");
        if (!CollectionUtils.isEmpty(members)) {
            int validItemCount = 0;
            // One pairing buffer per call, so small cells never pair across columns.
            FunctionPairCell dCell = new FunctionPairCell();
            Iterator<? extends ColumnMember> iterator = members.iterator();
            while (iterator.hasNext()) {
                ColumnMember member = iterator.next();
                HomeCell cell = getCellAccordingToMember(member);
                String image = OperationAssister.getImage(member);
                if (codec != null) {
                    cell.picUrl = codec.encode(image);
                } else {
                    cell.picUrl = ImageUrlUtils.getAdaptiveUrl(image);
                }
                cell.code = member.getCode();
                cell.id = OperationAssister.getId(member);
                cell.title = member.getTitle();
                cell.card = card;
                // type comes from the detailed getResType mapping, while viewType, set in
                // getCellAccordingToMember, uses the coarser 11/103/3 split.
                cell.type = getResType(member);
                cell.subtitle2 = member.getOutputMode();
                cell.extra = member.getCallBack();
                cell.payType = getVip(member);
                /** 精选标识 **/
                cell.vipLevel = getFine(member);

                // checkFunctionCell returns null for the first small cell of a pair, and that
                // member is then removed from members, which shrinks members.size().
                cell = checkFunctionCell(card, dCell, cell);
                if (cell != null) {
                    // position counts only emitted cells and overwrites the one checkFunctionCell
                    // copied. hidden compares the running count with the shrinking list: for
                    // [normal, small, small] the normal cell gets position 0 (count 1, size 3),
                    // the first small is removed (size 2), and the pair gets position 1 (count 2,
                    // size 2), so only the pair is hidden.
                    cell.position = validItemCount;
                    ++validItemCount;
                    cell.hidden = (validItemCount == members.size());
                    rs.add(cell);
                } else {
                    iterator.remove();
                }
            }
            // A small cell left without a partner still shows, alone in a pair, as the last cell.
            if (dCell.leftCell != null) {
                // The leftover pair takes the hidden flag away from the previous last cell and
                // becomes the only hidden one.
                HomeCell pair = new FunctionPairCell(dCell);
                pair.card = card;
                pair.position = validItemCount;
                if (!rs.isEmpty()) {
                    rs.get(rs.size() - 1).hidden = false;
                }
                pair.hidden = true;
                rs.add(pair);
            }
            // members.get(0) is read after removals, so it is the first member that remained; a
            // broadcast column gets a SpaceCell at both ends.
            if (!members.isEmpty() && members.get(0) instanceof BroadcastDetailColumnMember) {
                rs.add(0, new SpaceCell());
                rs.add(rs.size(), new SpaceCell());
            }
        }
        return rs;
    }

    /**
     * Pairs SMALL function cells two at a time, using dCell as the buffer. The first cell of a
     * pair returns null so the caller drops it. The second returns a new FunctionPairCell built
     * from both. A FunctionBigCell is returned on its own and leaves the buffer as it is. Any
     * other cell passes through unchanged.
     */
    private static HomeCell checkFunctionCell(BaseCard card, FunctionPairCell dCell, HomeCell cell) {
        // Only FunctionPairCell instances, FunctionBigCell included, take part; for any other cell
        // rs stays the input.
        boolean isFunctionCell = cell instanceof FunctionPairCell;
        HomeCell rs = cell;
        if (isFunctionCell) {
            if (cell instanceof FunctionBigCell) {
                // A big cell stands alone and leaves a buffered small cell to wait for its pair.
            } else if (dCell.leftCell == null) {
                dCell.leftCell = (FunctionPairCell) cell;
            } else if (dCell.rightCell == null) {
                dCell.rightCell = (FunctionPairCell) cell;
            }
            // Example: small A goes into leftCell and null is returned; small B fills rightCell,
            // so a pair of A and B is returned and the buffer is cleared for the next two.
            if (dCell.rightCell != null || cell instanceof FunctionBigCell) {
                if (cell instanceof FunctionBigCell) {
                    rs = cell;
                } else {
                    rs = new FunctionPairCell(dCell);
                    // The pair takes the left cell's position, though memberToCell assigns its own
                    // position afterwards.
                    rs.position = dCell.leftCell.position;
                    dCell.clearCells();
                }
                rs.card = card;
            } else {
                return null;
            }
        }
        return rs;
    }

    private static HomeCell getCellAccordingToMember(ColumnMember member) {
        HomeCell cell;
        int resType;
        if (member instanceof BroadcastDetailColumnMember) {
            resType = 11;
            cell = new BroadcastCell();
            final BroadcastDetailColumnMember columnMember = (BroadcastDetailColumnMember) member;
            ((BroadcastCell) cell).freq = columnMember.getFreq();
        } else if (member instanceof CategoryColumnMember) {
            resType = 103;
            final Map<String, String> extInfo = member.getExtInfo();
            // Only a category member whose displayStyle is SMALL or BIG becomes a function cell;
            // other category members, and every member that is neither broadcast nor category,
            // become a GoldenRatioCell.
            if (null != extInfo && (("SMALL".equals(extInfo.get("displayStyle"))) || ("BIG".equals(extInfo.get("displayStyle"))))) {
                if ("SMALL".equals(extInfo.get("displayStyle"))) {
                    cell = new FunctionPairCell();
                } else {
                    cell = new FunctionBigCell();
                }
                // getPaths always returns two entries, defaulting to "0", so reading both indexes
                // cannot fail.
                final String[] paths = getPaths(extInfo);
                ((FunctionPairCell) cell).subtitle3 = paths[0];
                ((FunctionPairCell) cell).code = paths[1];
            } else {
                cell = new GoldenRatioCell();
            }
        } else {
            resType = 3;
            cell = new GoldenRatioCell();
        }
        // viewType is 11, 103 or 3, the same split that getItemType returns.
        cell.viewType = resType;
        return cell;
    }

    private static String[] getPaths(Map<String, String> extInfo) {
        // Both slots default to "0": "12/34/56" gives ["12", "34"], "12" gives ["12", "0"], and a
        // null or empty path keeps ["0", "0"].
        String[] rs = new String[]{"0", "0"};
        String pathStr = extInfo.get("categoryPath");
        if (!TextUtils.isEmpty(pathStr)) {
            String[] paths = pathStr.split("\\/");
            if (paths.length > 0) {
                rs[0] = paths[0];
            }
            if (paths.length > 1) {
                rs[1] = paths[1];
            }
        }
        return rs;
    }

    /**
     * Gives the same 11/103/3 mapping that getCellAccordingToMember stores as viewType, without
     * building a cell.
     */
    public static int getItemType(ColumnMember member) {
        int itemType;
        if (member instanceof BroadcastDetailColumnMember) {
            itemType = 11;
        } else if (member instanceof CategoryColumnMember) {
            itemType = 103;
        } else {
            itemType = 3;
        }
        return itemType;
    }

}
