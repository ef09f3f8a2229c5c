/*
 * Builds the Mod Menu configuration screen with Cloth Config. Each time the factory runs, it reads
 * the live object from ConfigManager.get(), adds one entry per setting to a single general
 * category, and returns the built screen. Save consumers write edited values straight into that
 * shared object, and the saving runnable persists it through ConfigManager.save. Labels are
 * translation keys under vxxanim.config, passed to class_2561.method_43471.
 */
package com.selratec.vxxanim.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;

public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            var cfg = ConfigManager.get();

            ConfigBuilder b = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("vxxanim.config.title"))
                .setSavingRunnable(ConfigManager::save);

            ConfigCategory general = b.getOrCreateCategory(class_2561.method_43471("vxxanim.config.category.general"));

            ConfigEntryBuilder eb = b.entryBuilder();

            // The default values here repeat the field initializers in ModConfigData, so change
            // both together or the reset buttons and a fresh config will disagree.
            general.addEntry(eb.startBooleanToggle(class_2561.method_43471("vxxanim.config.enableScale"), cfg.enableScale)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.enableScale = v)
                .build());

            general.addEntry(eb.startFloatField(class_2561.method_43471("vxxanim.config.maxScale"), cfg.maxScale)
                .setMin(1.0f).setMax(1.5f)
                .setDefaultValue(1.08f)
                .setSaveConsumer(v -> cfg.maxScale = Math.max(1.0f, Math.min(1.5f, v)))
                .build());

            general.addEntry(eb.startBooleanToggle(class_2561.method_43471("vxxanim.config.enableColorTint"), cfg.enableColorTint)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.enableColorTint = v)
                .build());

            general.addEntry(eb.startStrField(class_2561.method_43471("vxxanim.config.tintHex"), cfg.tintHex)
                .setDefaultValue("#4FA3FF")
                .setSaveConsumer(v -> cfg.tintHex = v)
                .build());

            general.addEntry(eb.startIntField(class_2561.method_43471("vxxanim.config.durationMs"), cfg.animationDurationMs)
                .setMin(1).setMax(2000)
                .setDefaultValue(180)
                .setSaveConsumer(v -> cfg.animationDurationMs = Math.max(1, v))
                .build());

            // Press options
            general.addEntry(eb.startBooleanToggle(class_2561.method_43471("vxxanim.config.enablePressScale"), cfg.enablePressScale)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.enablePressScale = v)
                .build());

            general.addEntry(eb.startFloatField(class_2561.method_43471("vxxanim.config.pressScale"), cfg.pressScale)
                .setMin(0.8f).setMax(1.0f)
                .setDefaultValue(0.96f)
                .setSaveConsumer(v -> cfg.pressScale = Math.max(0.8f, Math.min(1.0f, v)))
                .build());

            general.addEntry(eb.startBooleanToggle(class_2561.method_43471("vxxanim.config.enablePressTint"), cfg.enablePressTint)
                .setDefaultValue(true)
                .setSaveConsumer(v -> cfg.enablePressTint = v)
                .build());

            general.addEntry(eb.startStrField(class_2561.method_43471("vxxanim.config.pressTintHex"), cfg.pressTintHex)
                .setDefaultValue("#2E6BFF")
                .setSaveConsumer(v -> cfg.pressTintHex = v)
                .build());

            general.addEntry(eb.startIntField(class_2561.method_43471("vxxanim.config.pressDurationMs"), cfg.pressDurationMs)
                .setMin(1).setMax(2000)
                .setDefaultValue(120)
                .setSaveConsumer(v -> cfg.pressDurationMs = Math.max(1, v))
                .build());

            return b.build();
        };
    }
}
