/*
 * Before class_2614.method_11246 runs, a block entity whose name is exactly "UnLinked" has the
 * link id stripped from each stack it holds, and others pass through unchanged; the injection
 * never cancels, so the original method always continues.
 */
package ru.jalvinor.shadowitem.mixin.unlink;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2614;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.jalvinor.shadowitem.component.LinkNbtUtil;

@Mixin(class_2614.class)
public abstract class HopperBlockEntityMixin {

    @Inject(method = "method_11246(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2614;)Z",
            at = @At("HEAD"))
    private static void shadowitem$unlinkOnInsert(class_1937 world, class_2338 pos, class_2614 blockEntity, CallbackInfoReturnable<Boolean> cir) {
        String name = blockEntity.method_5477().getString();
        // The comparison is case-sensitive against the resolved name string, so a hopper named
        // "unlinked" keeps its links.
        if (name.equals("UnLinked")) {
            // Hopper named "UnLinked": strip link ids from everything it holds
            int size = blockEntity.method_5439();
            for (int i = 0; i < size; i++) {
                class_1799 stack = blockEntity.method_5438(i);
                if (LinkNbtUtil.hasLinkId(stack)) {
                    // Stacks are edited in place, so method_11246 then works with the cleared
                    // copies.
                    LinkNbtUtil.clearLinkId(stack);
                }
            }
        }
    }
}
