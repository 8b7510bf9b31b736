/*
 * At the head of class_2347.method_10135 the incoming stack loses its link id before the dispense
 * logic handles it; the stack is changed in place and the call is never cancelled.
 */
package ru.jalvinor.shadowitem.mixin.unlink;

import net.minecraft.class_1799;
import net.minecraft.class_2342;
import net.minecraft.class_2347;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.jalvinor.shadowitem.component.LinkNbtUtil;

@Mixin(class_2347.class)
public abstract class ItemDispenserBehaviorMixin {

    @Inject(method = "method_10135(Lnet/minecraft/class_2342;Lnet/minecraft/class_1799;)Lnet/minecraft/class_1799;",
            at = @At("HEAD"))
    private void shadowitem$unlinkOnDispense(class_2342 pointer, class_1799 stack, CallbackInfoReturnable<class_1799> cir) {
        // Empty stacks are skipped before LinkNbtUtil is consulted.
        if (!stack.method_7960() && LinkNbtUtil.hasLinkId(stack)) {
            LinkNbtUtil.clearLinkId(stack);
        }
    }
}
