/*
 * Declares the autoclicker mod; the body is empty, and the event subscribers register through
 * their own annotations.
 */
package com.example.autoclicker;

import net.minecraftforge.fml.common.Mod;

@Mod("autoclicker")
public class Main {
}
