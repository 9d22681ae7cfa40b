// Stand-in for Minecraft 1.17.1 / Forge (not the real game): the draw state handed to draw calls; nothing is kept here.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
