/*
 * Turns a list of module entities into display-ready data when it is constructed. Each non-null
 * module gets a view type chosen by its type string. Modules of type "445" and "436" also have
 * their items split into a first and a second list. A "437" module is instead converted into RowVM
 * rows of four, and is then taken out of the model list so that it is not shown as a module. The
 * rows, the removed module and the "445" items are kept in fields for the caller to read through
 * the getters.
 */
package com.tv.wellavex.ui.main.e_sports.detail.vm;

import android.support.annotation.NonNull;

import com.dalsaria.xlog.XLog;
import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.e_sports.LiveRoomEntity;
import com.wellavex.provider.dal.net.http.entity.e_sports.ModuleEntity;
import com.wellavex.provider.dal.util.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ModuleVM extends VM<List<ModuleEntity>> {

    /**
     * Holds the full item list of the last "445" module processed, not only the eight items shown.
     */
    private List<LiveRoomEntity> randomLookList;
    /**
     * Rows built from the last "437" module; null when the list has no such module.
     */
    private List<RowVM> rowVMList;
    /**
     * The last "437" module seen; init removes only this one from the model.
     */
    private ModuleEntity removeModule;

    /**
     * View-type ids: setViewType stores them on the entities, and RowVM returns
     * E_SPORTS_MODULE_FOUR_SMALL_PIC.
     */
    public static final int HOME_HOT_RECOMMEND = 2;
    public static final int E_SPORTS_MODULE_EIGHT_SMALL_PIC = 4;
    public static final int E_SPORTS_MODULE_THREE_BIG_FOUR_SMALL_PIC = 5;
    public static final int E_SPORTS_MODULE_FOUR_SMALL_PIC = 6;
    public static final int E_SPORTS_MODULE_TWO_BIG_PIC = 3;

    public ModuleVM(@NonNull List<ModuleEntity> list) {
        super(list);
        init();
    }

    /**
     * 初始化类型
     */
    private void init() {
        // Classifies every module first and removes afterwards, so indices do not shift while the
        // loop runs.
        List<ModuleEntity> model = getModel();
        for (int i = 0; i < model.size(); i++) {
            ModuleEntity moduleEntity = model.get(i);
            if (moduleEntity != null) {
                initModuleType(moduleEntity);
            }
        }
        // When several "437" modules exist, removeModule holds only the last one, so the earlier
        // ones stay in the list.
        if (removeModule != null && model.contains(removeModule)) {
            int index = model.indexOf(removeModule);
            model.remove(index);
            XLog.info("ModuleVM", "i====>" + index);
        }
    }

    /**
     * 初始化模块
     */
    private void initModuleType(ModuleEntity moduleEntity) {
        // "442" only gets a view type, and unknown types keep whatever view type the entity
        // already had.
        switch (moduleEntity.getType()) {
            case "442":
                moduleEntity.setViewType(E_SPORTS_MODULE_TWO_BIG_PIC);
                break;
            case "445":
                moduleEntity.setViewType(E_SPORTS_MODULE_EIGHT_SMALL_PIC);
                initList(moduleEntity, "445");
                break;
            case "436":
                moduleEntity.setViewType(E_SPORTS_MODULE_THREE_BIG_FOUR_SMALL_PIC);
                initList(moduleEntity, "436");
                break;
            case "437":
                initRowVM(moduleEntity);
                // Recorded here and removed in init after the loop finishes.
                removeModule = moduleEntity;
                break;
            default:
                break;
        }
    }

    /**
     * 初始化RowVM
     */
    private void initRowVM(ModuleEntity moduleEntity) {
        // Items are grouped in fours and a trailing partial row is kept. For example, 10 items
        // give three rows, and items 9 and 10 form the last row.
        List<LiveRoomEntity> items = moduleEntity.getItems();
        List<RowVM> rowVMs = new ArrayList<>();
        ArrayList<LiveRoomEntity> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(items)) {
            RowVM rowVM;
            for (int i = 0; i < items.size(); i++) {
                LiveRoomEntity liveRoomEntity = items.get(i);
                list.add(liveRoomEntity);
                if (list.size() == 4) {
                    // The row takes the current list, and a fresh one is started so that each row
                    // owns a separate list.
                    rowVM = new RowVM(list);
                    rowVMs.add(rowVM);
                    list = new ArrayList<>();
                }
            }
            if (!list.isEmpty()) {
                rowVMs.add(new RowVM(list));
            }
        }
        if (!rowVMs.isEmpty()) {
            // Only the first row carries the module title, which serves as the header for the
            // whole group.
            rowVMs.get(0).setCateName(moduleEntity.getTitle());
        }
        // Overwrites any rows from an earlier "437" module.
        setRowVMList(rowVMs);
    }

    /**
     * Splits the items into a "big" first list and a "small" second list. With no items it returns
     * before either list is set on the entity.
     */
    private void initList(ModuleEntity moduleEntity, String type) {
        List<LiveRoomEntity> items = moduleEntity.getItems();
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        List<LiveRoomEntity> bigPicList = new ArrayList<>();
        List<LiveRoomEntity> smallPicList = new ArrayList<>();
        switch (type) {
            case "445":
                // For example, with 10 items the first list gets items 1–4 and the second gets
                // items 5–8, while items 9 and 10 are not shown here. With 4 or fewer items, all
                // of them go to the first list.
                if (items.size() > 4) {
                    int size = items.size() > 8 ? 8 : items.size();
                    for (int i = 0; i < size; i++) {
                        if (bigPicList.size() == 4) {
                            smallPicList.add(items.get(i));
                        } else {
                            bigPicList.add(items.get(i));
                        }
                    }
                } else {
                    bigPicList.addAll(items);
                }
                // Stores the whole original list, including the items beyond the eighth.
                this.randomLookList = items;
                break;
            case "436":
                // No cap here: with 7 items the first list gets 3 and the second gets 4.
                for (int i = 0; i < items.size(); i++) {
                    if (bigPicList.size() == 3) {
                        smallPicList.add(items.get(i));
                    } else {
                        bigPicList.add(items.get(i));
                    }
                }
                break;
            default:
                break;
        }
        moduleEntity.setFistList(bigPicList);
        moduleEntity.setSecondList(smallPicList);
    }

    public List<LiveRoomEntity> getRandomLookList() {
        return randomLookList;
    }

    public void setRandomLookList(List<LiveRoomEntity> randomLookList) {
        this.randomLookList = randomLookList;
    }

    public List<RowVM> getRowVMList() {
        return rowVMList;
    }

    public void setRowVMList(List<RowVM> rowVMList) {
        this.rowVMList = rowVMList;
    }

    public ModuleEntity getRemoveModule() {
        return removeModule;
    }

    public void setRemoveModule(ModuleEntity removeModule) {
        this.removeModule = removeModule;
    }
}
