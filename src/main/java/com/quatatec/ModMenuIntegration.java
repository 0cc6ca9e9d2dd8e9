/*
 * Builds the mod's settings screen: one General category holding a language selector. The selector
 * starts from the stored config and defaults to EN. On save, the choice is written into
 * ModConfig.get().language before ModConfig::save runs.
 */
package com.quatatec;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;

public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            // Reloaded on every opening so the selector shows the stored value. Titles are built
            // from Texts at this point, so a language change only relabels the screen when it is
            // next opened.
            ModConfig.load();
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(class_2561.method_43470(Texts.cfgTitle()))
                    .setSavingRunnable(ModConfig::save);

            ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43470(Texts.cfgGeneral()));
            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            // Language selector
            general.addEntry(entryBuilder
                    .startEnumSelector(
                            class_2561.method_43470(Texts.cfgLanguage()),
                            ModConfig.Language.class,
                            ModConfig.get().language)
                    .setDefaultValue(ModConfig.Language.EN)
                    .setEnumNameProvider(lang -> class_2561.method_43470(lang.toString()))
                    .setSaveConsumer(lang -> ModConfig.get().language = lang)
                    .build());

            return builder.build();
        };
    }
}
