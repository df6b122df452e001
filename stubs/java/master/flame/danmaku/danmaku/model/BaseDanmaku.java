// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a plain danmaku view.
// One danmaku item: its text, looks and the time it appears.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public CharSequence text;
    public int padding;
    public boolean isLive;
    public byte priority;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;

    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
