// Stand-in for SeizeRecyclerView's SeizePosition (com.wangjie.seizerecyclerview), which no registry serves.
// Where an item of the whole list sits: which sub-adapter holds it and its position inside that sub-adapter.
package com.wangjie.seizerecyclerview;

public class SeizePosition {

    private final int seizeAdapterIndex;
    private final int position;
    private final int subSourcePosition;

    public SeizePosition(int seizeAdapterIndex, int position, int subSourcePosition) {
        this.seizeAdapterIndex = seizeAdapterIndex;
        this.position = position;
        this.subSourcePosition = subSourcePosition;
    }

    public int getSeizeAdapterIndex() {
        return seizeAdapterIndex;
    }

    public int getPosition() {
        return position;
    }

    public int getSubSourcePosition() {
        return subSourcePosition;
    }
}
