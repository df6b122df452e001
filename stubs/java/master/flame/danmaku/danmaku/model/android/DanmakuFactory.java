// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a plain danmaku view.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    /**
     * Makes a danmaku item of the given type (1 = scrolling right to left).
     */
    public BaseDanmaku createDanmaku(int type) {
        return new BaseDanmaku(type);
    }
}
