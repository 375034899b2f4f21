/*
 * Tracks a focused adapter position in a grid of sections and moves it in response to up, down,
 * left and right calls. Each section takes one header slot followed by its items, spanCount to a
 * row, and sectionStarts, rebuilt by setSections, maps positions to sections. Each move passes the
 * old and new positions to highlightItem. Vertical moves also call notifySectionChanged and report
 * entered sections through selectItem. A position of -1 means no focus: clearPosition saves the
 * last position, and restorePosition takes a pending position first, then the saved one, then 1.
 */
package com.media.tv.app.ui.lanes;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.sections.Section;
import app.ui.sections.SectionedAdapter;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SectionCursor<T extends RecyclerView.ViewHolder, SecT extends Section<? extends U>, U> {
    public final SectionedAdapter<T, SecT, U> adapter;
    /**
     * Position to take when focus next returns. It is set while unfocused, consumed by
     * restorePosition, and -1 means none.
     */
    public int pendingPosition;
    public int position;
    /**
     * Position held at the last clearPosition; it is the second choice for restorePosition.
     */
    public int savedPosition;
    public List<? extends SecT> sections = kotlin.collections.CollectionsKt.emptyList();
    /**
     * Header position of each section, in order. Sizes 5 and 3 give [0, 6], with each section's
     * items following its header.
     */
    public List<Integer> sectionStarts = new ArrayList();
    public final int spanCount;

    public SectionCursor(SectionedAdapter<T, SecT, U> sectionedAdapter, int spanCount) {
        this.adapter = sectionedAdapter;
        this.spanCount = spanCount;
        this.position = -1;
        this.pendingPosition = -1;
        this.savedPosition = -1;
    }

    public final void setSections(List<? extends SecT> list) {
        this.sections = list;
        this.sectionStarts.clear();
        this.pendingPosition = -1;
        this.savedPosition = -1;
        Iterator<? extends SecT> it = list.iterator();
        int start = 0;
        while (it.hasNext()) {
            Section section = (Section) it.next();
            this.sectionStarts.add(Integer.valueOf(start));
            start += section.getSize() + 1;
        }
    }

    public final int getPosition() {
        return this.position;
    }

    public final boolean restorePosition() {
        if (this.position != -1) {
            return true;
        }
        // When already focused this returns true and changes nothing. With no sections there is
        // nothing to focus.
        if (this.sections.isEmpty()) {
            return false;
        }
        int target = this.pendingPosition;
        this.pendingPosition = -1;
        if (target == -1) {
            target = this.savedPosition;
            if (target == -1) {
                // Falls back to 1, the first item of the first section, right after its header at
                // 0.
                target = 1;
            }
        }
        this.position = target;
        this.adapter.highlightItem(target);
        this.adapter.notifySectionChanged();
        return true;
    }

    public final boolean isPosition(int target) {
        return this.position == target;
    }

    public final void setPosition(int target) {
        int current = this.position;
        // While unfocused, the target is only stored as pending for restorePosition to take.
        if (current != -1) {
            this.adapter.highlightItem(current);
            this.position = target;
            this.adapter.highlightItem(this.position);
            return;
        }
        this.pendingPosition = target;
    }

    public final void setPendingPosition(int target) {
        this.pendingPosition = target;
    }

    public final boolean moveDown() {
        int nextHeaderPosition;
        int sectionIndex;
        int start = this.position;
        if (start == -1) {
            return false;
        }
        this.adapter.highlightItem(start);
        int span = this.spanCount;
        int steps = 0;
        // Walk forward up to one row looking for the next section header.
        while (true) {
            // No header within spanCount steps means the position has moved one full row, landing
            // in the same column one row down.
            if (steps >= span) {
                sectionIndex = -1;
                nextHeaderPosition = -1;
                break;
            }
            sectionIndex = this.sectionStarts.indexOf(Integer.valueOf(this.position + 1));
            if (sectionIndex != -1) {
                nextHeaderPosition = this.position + 1;
                break;
            } else {
                this.position++;
                steps++;
            }
        }
        if (nextHeaderPosition != -1) {
            int selectedIndex = this.adapter.getSelectedIndex();
            boolean onLastRow = true;
            if (selectedIndex >= 0) {
                // Computes the 1-based row of the start within the selected section. With span 4
                // and a section of 5 items at header 0, starting at 2 gives row 1 of 2 rows, so
                // focus moves to the section's last item at 5 instead of leaving the section.
                int row = ((start - (this.sectionStarts.get(selectedIndex).intValue() + 1)) / this.spanCount) + 1;
                int size = this.sections.get(this.adapter.getSelectedIndex()).getSize();
                int columns = this.spanCount;
                int rows = size / columns;
                if (size % columns > 0) {
                    rows++;
                }
                if (row < rows) {
                    onLastRow = false;
                }
            }
            if (onLastRow) {
                // Jump into the next section, keeping the column of the last row if possible.
                int previousSize = (this.sectionStarts.get(sectionIndex).intValue() - this.sectionStarts.get(sectionIndex - 1).intValue()) - 1;
                // When the header found belongs to the last section, there is no later start to
                // subtract from, so spanCount is used as its size.
                int nextSize = this.sectionStarts.size() >= sectionIndex + 2 ? (this.sectionStarts.get(sectionIndex + 1).intValue() - this.sectionStarts.get(sectionIndex).intValue()) - 1 : this.spanCount;
                int columns = this.spanCount;
                // The column is kept: lastRowSize minus steps equals the start's column plus one,
                // capped by the next section's size. With sizes 5 and 3 and span 4, moving down
                // from 5 reaches header 6 with no steps, giving 6 + min(1, 3) = 7.
                this.position = nextHeaderPosition + Math.min((previousSize % columns != 0 ? previousSize % columns : columns) - steps, nextSize);
                this.adapter.selectItem(sectionIndex);
            } else {
                this.position = nextHeaderPosition - 1;
            }
        }
        // Keeps the position inside the adapter when that size fallback overshoots a short last
        // section.
        if (this.position >= this.adapter.getTotalCount()) {
            this.position = this.adapter.getTotalCount() - 1;
        }
        this.adapter.highlightItem(this.position);
        this.adapter.notifySectionChanged();
        return true;
    }

    public final boolean moveLeft() {
        int current = this.position;
        if (current == -1) {
            return false;
        }
        Pair<SecT, Integer> sectionItem = this.adapter.getSectionItem(current);
        // Column 0 of a row blocks the move instead of wrapping to the previous row.
        if (sectionItem.getSecond().intValue() % this.spanCount == 0) {
            return false;
        }
        this.adapter.highlightItem(this.position);
        this.position--;
        this.adapter.highlightItem(this.position);
        return true;
    }

    public final boolean moveRight() {
        int current = this.position;
        if (current == -1) {
            return false;
        }
        Pair<SecT, Integer> sectionItem = this.adapter.getSectionItem(current);
        int indexInSection = sectionItem.getSecond().intValue();
        int columns = this.spanCount;
        // Stops at the last column and at the section's last item, even when that row is short.
        if (indexInSection % columns == columns - 1 || sectionItem.getSecond().intValue() == sectionItem.getFirst().getSize() - 1) {
            return false;
        }
        this.adapter.highlightItem(this.position);
        this.position++;
        this.adapter.highlightItem(this.position);
        return true;
    }

    public final boolean moveUp() {
        int start = this.position;
        // Position 1, the first item of the first section, has nothing above it.
        if (start == 1 || start == -1) {
            return false;
        }
        this.adapter.highlightItem(start);
        int span = this.spanCount;
        int steps = 0;
        int sectionIndex = -1;
        int headerPosition;
        // Walk backward up to one row looking for the current section header.
        while (true) {
            if (steps >= span) {
                headerPosition = -1;
                steps = -1;
                break;
            }
            sectionIndex = this.sectionStarts.indexOf(Integer.valueOf(this.position - 1));
            if (sectionIndex != -1) {
                headerPosition = this.position - 1;
                break;
            }
            this.position--;
            steps++;
        }
        // A header found in any section but the first moves focus to the previous section's last
        // row, keeping the column where possible; here steps equals the start's column. With sizes
        // 5 and 3 and span 4, the walk from 9 meets header 6 after 2 steps. That last row holds 1
        // item, so focus lands on 6 - 1 + min(0, 2) = 5.
        if (!(steps == -1 || sectionIndex == 0)) {
            int previousSize = (this.sectionStarts.get(sectionIndex).intValue() - this.sectionStarts.get(sectionIndex - 1).intValue()) - 1;
            int lastRowSize = this.spanCount;
            if (previousSize % lastRowSize != 0) {
                lastRowSize = previousSize % lastRowSize;
            }
            this.position = this.sectionStarts.get(sectionIndex).intValue() - lastRowSize;
            int column = lastRowSize - 1;
            if (column >= steps) {
                column = steps;
            }
            this.position += column;
        }
        if (headerPosition != -1) {
            // Crossing a header reports the section entered, and at the first section's header it
            // reports section 0.
            if (sectionIndex > 0) {
                this.adapter.selectItem(sectionIndex - 1);
            } else {
                this.adapter.selectItem(sectionIndex);
            }
        }
        if (this.position <= 0) {
            this.position = 1;
        }
        this.adapter.highlightItem(this.position);
        this.adapter.notifySectionChanged();
        return true;
    }

    public final boolean clearPosition() {
        int current = this.position;
        if (current != -1) {
            this.adapter.highlightItem(current);
        }
        // The current value is saved even when it is -1, so a second call with no focus replaces
        // the saved position with -1.
        this.savedPosition = this.position;
        this.position = -1;
        return true;
    }
}
