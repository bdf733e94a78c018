// Stand-in for Minecraft's ChatScreen: the one screen under which the HUD stays drawn.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    public ChatScreen() {
        super(Component.m_237113_("Chat"));
    }
}
