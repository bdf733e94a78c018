// Stand-in for Forge's NetworkEvent.Context: work handed to the receiving side's main thread.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;

public class NetworkEvent {
    public static class Context {
        public void enqueueWork(Runnable work) {
            Minecraft.m_91087_().execute(work);
        }
    }
}
