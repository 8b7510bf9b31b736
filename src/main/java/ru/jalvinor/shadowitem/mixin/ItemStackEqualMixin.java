package ru.jalvinor.shadowitem.mixin;

import java.util.Objects;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_9279;
import net.minecraft.class_9323;
import net.minecraft.class_9326;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.jalvinor.shadowitem.LinkRegistry;
import ru.jalvinor.shadowitem.component.LinkNbtUtil;

/**
 * Здесь вмешиваемся в две задачи:
 *
 * <h2>Не учитывать {@code shadowitem_link_id} при сравнении</h2>
 * Статический {@code method_31577} сравнивает предмет и компоненты двух stacks.
 * HEAD-инъекция полностью заменяет результат: все компоненты, кроме
 * CUSTOM_DATA, сравниваются напрямую, а CUSTOM_DATA — через
 * {@link LinkNbtUtil#customDataEqualIgnoringLink}.
 *
 * <h2>Обновлять registry при изменении stack</h2>
 * После изменения count, компонентов или damage stack с Link ID передаётся в
 * {@link LinkRegistry#updateFromStack(class_1799)}.
 *
 * <p>Используемые методы карты компонентов:</p>
 * <ul>
 *   <li>{@code method_57831()} — набор типов компонентов</li>
 *   <li>{@code method_57832(class_9331)} — есть ли компонент данного типа</li>
 *   <li>{@code method_58694(class_9331)} — значение по типу</li>
 * </ul>
 */
@Mixin(class_1799.class)
public abstract class ItemStackEqualMixin {

    /**
     * HEAD-инъекция сравнения: если обе стороны одного типа и различаются
     * только наличием {@code shadowitem_link_id} — считаем равными.
     * Результат всегда задаётся здесь, оригинал отменяется.
     */
    @Inject(method = "method_31577(Lnet/minecraft/class_1799;Lnet/minecraft/class_1799;)Z", at = @At("HEAD"), cancellable = true)
    private static void shadowitem$areItemsAndComponentsEqual(class_1799 a, class_1799 b,
                                                               CallbackInfoReturnable<Boolean> cir) {
        // A different item gives false right away, before components are read.
        if (!a.method_31574(b.method_7909())) {
            cir.setReturnValue(false);
            return;
        }
        // Two empty stacks count as equal whatever their components are.
        if (a.method_7960() && b.method_7960()) {
            // Оба пустые — равны.
            cir.setReturnValue(true);
            return;
        }

        class_9323 mapA = a.method_57353();
        class_9323 mapB = b.method_57353();

        Set<class_9331<?>> typesA = mapA.method_57831();
        for (class_9331<?> type : typesA) {
            // CUSTOM_DATA is left out here because it is compared at the end without the link key.
            if (type == class_9334.field_49628) continue;
            Object valueA = mapA.method_58694(type);
            if (!mapB.method_57832(type)) {
                cir.setReturnValue(false);
                return;
            }
            Object valueB = mapB.method_58694(type);
            if (!Objects.equals(valueA, valueB)) {
                cir.setReturnValue(false);
                return;
            }
        }
        // The reverse pass catches components present only on b. Shared types were already checked
        // for value in the first loop.
        Set<class_9331<?>> typesB = mapB.method_57831();
        for (class_9331<?> type : typesB) {
            if (type == class_9334.field_49628) continue;
            if (!mapA.method_57832(type)) {
                cir.setReturnValue(false);
                return;
            }
        }

        // A missing CUSTOM_DATA component is passed on as null, which customDataEqualIgnoringLink
        // handles on either side.
        class_9279 customA = mapA.method_57832(class_9334.field_49628)
                ? mapA.method_58694(class_9334.field_49628) : null;
        class_9279 customB = mapB.method_57832(class_9334.field_49628)
                ? mapB.method_58694(class_9334.field_49628) : null;

        if (!LinkNbtUtil.customDataEqualIgnoringLink(customA, customB)) {
            cir.setReturnValue(false);
            return;
        }

        // The original comparison is cancelled in every branch, so its logic never runs.
        cir.setReturnValue(true);
    }

    /**
     * TAIL-инъекция на {@code setCount(int)}: обновляем registry по этому stack-у.
     * Только если stack имеет link id.
     */
    @Inject(method = "method_7939(I)V", at = @At("TAIL"))
    private void shadowitem$onSetCount(int count, CallbackInfo ci) {
        class_1799 self = (class_1799) (Object) this;
        // A linked stack that was emptied still calls updateFromStack. The stack is not stored if
        // a non-empty canonical one already exists.
        if (LinkNbtUtil.hasLinkId(self)) {
            LinkRegistry.updateFromStack(self);
        }
    }

    /**
     * TAIL-инъекция на {@code applyComponentsFrom(class_9323)}: при изменении,
     * например, CUSTOM_DATA stack обновляется в registry.
     */
    @Inject(method = "method_57365(Lnet/minecraft/class_9323;)V", at = @At("TAIL"))
    private void shadowitem$onApplyComponentsFrom(class_9323 components, CallbackInfo ci) {
        class_1799 self = (class_1799) (Object) this;
        if (LinkNbtUtil.hasLinkId(self)) {
            LinkRegistry.updateFromStack(self);
        }
    }

    /** TAIL-инъекция на {@code applyChanges(class_9326)}. */
    @Inject(method = "method_59692(Lnet/minecraft/class_9326;)V", at = @At("TAIL"))
    private void shadowitem$onApplyChanges(class_9326 changes, CallbackInfo ci) {
        class_1799 self = (class_1799) (Object) this;
        if (LinkNbtUtil.hasLinkId(self)) {
            LinkRegistry.updateFromStack(self);
        }
    }

    /** TAIL-инъекция на {@code unsafeApplyChanges(class_9326)}. */
    @Inject(method = "method_57366(Lnet/minecraft/class_9326;)V", at = @At("TAIL"))
    private void shadowitem$onApplyUnvalidatedChanges(class_9326 changes, CallbackInfo ci) {
        class_1799 self = (class_1799) (Object) this;
        if (LinkNbtUtil.hasLinkId(self)) {
            LinkRegistry.updateFromStack(self);
        }
    }

    /** TAIL-инъекция на {@code setDamage(int)}. */
    @Inject(method = "method_7974(I)V", at = @At("TAIL"))
    private void shadowitem$onSetDamage(int damage, CallbackInfo ci) {
        class_1799 self = (class_1799) (Object) this;
        if (LinkNbtUtil.hasLinkId(self)) {
            LinkRegistry.updateFromStack(self);
        }
    }
}
