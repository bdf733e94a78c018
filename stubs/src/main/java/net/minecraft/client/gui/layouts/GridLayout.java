// Stand-in for Minecraft's GridLayout: children in rows of a row helper's column count, each
// column as wide as its widest child, 4 pixels apart.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class GridLayout {
    private final List<int[]> cells = new ArrayList<>();
    private final List<LayoutElement> children = new ArrayList<>();
    private int x;
    private int y;
    private int width;

    public RowHelper m_264606_(int columns) {
        return new RowHelper(columns);
    }

    public void m_264036_() {
        int columns = this.cells.stream().mapToInt(c -> c[1]).max().orElse(-1) + 1;
        int rows = this.cells.stream().mapToInt(c -> c[0]).max().orElse(-1) + 1;
        int[] left = new int[columns + 1];
        int[] top = new int[rows + 1];
        for (int column = 0; column < columns; column++) {
            int widest = 0;
            for (int i = 0; i < this.children.size(); i++)
                if (this.cells.get(i)[1] == column) widest = Math.max(widest, this.children.get(i).getWidth());
            // Every gap here is a fixed 4 pixels; Minecraft's GridLayout uses its row and column
            // spacing, which is 0 unless set.
            left[column + 1] = left[column] + widest + 4;
        }
        for (int row = 0; row < rows; row++) {
            int tallest = 0;
            for (int i = 0; i < this.children.size(); i++)
                if (this.cells.get(i)[0] == row) tallest = Math.max(tallest, this.children.get(i).getHeight());
            top[row + 1] = top[row] + tallest + 4;
        }
        for (int i = 0; i < this.children.size(); i++)
            this.children.get(i).setPosition(this.x + left[this.cells.get(i)[1]], this.y + top[this.cells.get(i)[0]]);
        this.width = Math.max(0, left[columns] - 4);
    }

    public int getWidth() {
        return this.width;
    }

    /** Moves the arranged layout, children included. */
    public void setPosition(int x, int y) {
        for (LayoutElement child : this.children) child.setPosition(child.getX() + x - this.x, child.getY() + y - this.y);
        this.x = x;
        this.y = y;
    }

    public void visitChildren(Consumer<LayoutElement> visitor) {
        this.children.forEach(visitor);
    }

    public class RowHelper {
        private final int columns;
        private int index;

        private RowHelper(int columns) {
            this.columns = columns;
        }

        public <T extends LayoutElement> T m_264139_(T child) {
            GridLayout.this.cells.add(new int[]{this.index / this.columns, this.index % this.columns});
            GridLayout.this.children.add(child);
            this.index++;
            return child;
        }
    }
}
