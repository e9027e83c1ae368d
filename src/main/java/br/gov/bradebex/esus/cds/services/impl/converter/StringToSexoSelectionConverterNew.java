/*
 * Maps a string from a query selection to the Sexo enum by constant name, giving null when the
 * text is null, empty or whitespace.
 */
package br.gov.bradebex.esus.cds.services.impl.converter;

import br.ufsc.bridge.pec.model.enums.Sexo;
import br.ufsc.bridge.querydsl.selection.SelectionConverter;

import org.apache.commons.lang3.StringUtils;

public class StringToSexoSelectionConverterNew implements SelectionConverter<String, Sexo> {

    @Override
    public Sexo convert(String value) {
        if (StringUtils.isNotBlank(value)) {
            // Must match a constant name exactly, case included, or valueOf throws
            // IllegalArgumentException.
            return Sexo.valueOf(value);
        } else {
            return null;
        }
    }

}
