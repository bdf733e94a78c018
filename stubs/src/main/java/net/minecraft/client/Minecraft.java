// Stand-in for Minecraft's client: the font, the window, the open screen, the world and player,
// the sound manager, and the main thread's queue of work. Everything it draws or plays is printed
// to `out`.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.io.PrintStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    @Nullable
    public ClientLevel f_91073_;
    @Nullable
    public LocalPlayer f_91074_;
    @Nullable
    public Screen f_91080_;
    public PrintStream out = System.out;
    private final Window window = new Window(427, 240);
    private final SoundManager soundManager = new SoundManager(this);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public void m_91152_(@Nullable Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, this.window.m_85445_(), this.window.m_85446_());
    }

    public Window m_91268_() {
        return this.window;
    }

    public SoundManager m_91106_() {
        return this.soundManager;
    }

    /** Queues work for the main thread. */
    public void execute(Runnable task) {
        this.tasks.add(task);
    }

    /** The main thread's turn: runs the queued work. */
    public void runTasks() {
        for (Runnable task; (task = this.tasks.poll()) != null; ) task.run();
    }
}
