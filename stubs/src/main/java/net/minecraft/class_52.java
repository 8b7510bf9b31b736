package net.minecraft;

/** Stand-in for Minecraft's LootTable; only its registry keys are used. */
public class class_52 {
}
