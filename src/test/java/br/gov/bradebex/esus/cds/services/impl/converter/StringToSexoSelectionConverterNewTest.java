/*
 * Checks that StringToSexoSelectionConverterNew converts an exact constant name, turns a blank
 * string into null, and rejects a lower-case name with IllegalArgumentException, so matching is
 * case-sensitive.
 */
package br.gov.bradebex.esus.cds.services.impl.converter;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import br.ufsc.bridge.pec.model.enums.Sexo;

import org.junit.jupiter.api.Test;

class StringToSexoSelectionConverterNewTest {

	@Test
	void converteNomeExatoEBrancoParaNulo() {
		StringToSexoSelectionConverterNew converter = new StringToSexoSelectionConverterNew();
		assertThat(converter.convert("MASCULINO")).isEqualTo(Sexo.MASCULINO);
		assertThat(converter.convert("  ")).isNull();
		assertThatThrownBy(() -> converter.convert("masculino")).isInstanceOf(IllegalArgumentException.class);
	}
}
