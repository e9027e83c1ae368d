package br.gov.bradebex.esus.cds.common.api.datatype.modules.common;

import java.util.Date;

import br.gov.braretro.common.api.CpfCnsValue;

import lombok.Getter;
import lombok.Setter;

/**
 * Header of a ficha with one lotação: the professional (CNS, CBO 2002, CNES, INE), the date of the
 * attendance and the IBGE code of the municipality.
 */
@Getter
@Setter
public class UnicaLotacaoHeaderForm {

	private CpfCnsValue cpfCns;

	private String cbo;

	private String cnes;

	private String ine;

	private Date dataAtendimento;

	private String codigoIbgeMunicipio;
}
