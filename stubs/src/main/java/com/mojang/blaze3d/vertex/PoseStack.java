// Stand-in for Mojang's PoseStack: a stack of 2D translations with a uniform scale.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>();
    private float[] pose = {0, 0, 1};

    public void m_85836_() {
        this.stack.push(this.pose.clone());
    }

    public void m_85849_() {
        this.pose = this.stack.pop();
    }

    public void m_252880_(float x, float y, float z) {
        this.pose[0] += x * this.pose[2];
        this.pose[1] += y * this.pose[2];
    }

    /**
     * Only x is used, as one uniform scale; Mojang's PoseStack scales each axis separately.
     */
    public void m_85841_(float x, float y, float z) {
        this.pose[2] *= x;
    }

    public int x(int x) {
        return Math.round(this.pose[0] + x * this.pose[2]);
    }

    public int y(int y) {
        return Math.round(this.pose[1] + y * this.pose[2]);
    }

    public float scale() {
        return this.pose[2];
    }
}
