package br.gov.bradebex.esus.cds.common.api.datatype.lookups;

import br.gov.braretro.common.api.CpfCnsValue;

import lombok.Getter;
import lombok.Setter;

/**
 * A professional of a ficha as a row: the CBO 2002 code and the professional's CNS (in cpfCnsProfissional).
 */
@Getter
@Setter
public class ProfissionalCboRowItem {

	private String cbo;

	private CpfCnsValue cpfCnsProfissional;
}
