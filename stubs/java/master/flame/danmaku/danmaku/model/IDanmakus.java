// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves: a plain danmaku view.
// A collection of danmaku items.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
}
