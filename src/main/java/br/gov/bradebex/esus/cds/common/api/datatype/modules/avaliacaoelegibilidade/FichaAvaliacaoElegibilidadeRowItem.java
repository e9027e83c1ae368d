package br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade;

import br.gov.braretro.common.api.CpfCnsValue;
import br.gov.bradebex.esus.model.cds.StatusFichaEnum;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * One stored ficha de avaliação de elegibilidade in the listing: its id, the date of the
 * evaluation, its sending status, the citizen (name, CPF and decrypted CNS) and the CNS of the
 * main professional.
 */
@Getter
@Setter
public class FichaAvaliacaoElegibilidadeRowItem {

	private Long id;

	private Date dataCadastro;

	private StatusFichaEnum statusEnvio;

	private String nomeCidadao;

	private CpfCnsValue cpfCns;

	private String cnsResponsavel;
}
