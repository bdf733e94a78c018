// Stand-in for Minecraft's SoundManager: prints what it plays.
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    private final Minecraft minecraft;

    public SoundManager(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Prints the sound and pitch, while Minecraft's plays audio.
     */
    public void m_120367_(SimpleSoundInstance sound) {
        this.minecraft.out.println("sound " + sound.sound().location() + " pitch " + sound.pitch());
    }
}
