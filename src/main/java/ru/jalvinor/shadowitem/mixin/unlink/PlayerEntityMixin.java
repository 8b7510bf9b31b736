/*
 * At the head of class_3222.method_7329 the stack being dropped loses its link id, and the
 * original method then runs with the edited stack.
 */
package ru.jalvinor.shadowitem.mixin.unlink;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.jalvinor.shadowitem.component.LinkNbtUtil;

@Mixin(class_3222.class)
public abstract class PlayerEntityMixin {

    @Inject(method = "method_7329(Lnet/minecraft/class_1799;ZZ)Lnet/minecraft/class_1542;", at = @At("HEAD"))
    private void shadowitem$unlinkOnDrop(class_1799 stack, boolean throwRandomly, boolean retainOwnership, CallbackInfoReturnable<class_1542> cir) {
        class_1297 self = (class_1297) (Object) this;
        // Returns without changes when the entity's world has field_9236 set, so only the other
        // side clears ids.
        if (self.method_37908().field_9236) return;

        // Null and empty stacks are skipped, and stacks without an id are left untouched.
        if (stack != null && !stack.method_7960() && LinkNbtUtil.hasLinkId(stack)) {
            LinkNbtUtil.clearLinkId(stack);
        }
    }
}
