package br.gov.bradebex.esus.model.cds.atividadecoletiva;

import br.gov.bradebex.esus.cds.common.api.enums.atividadecoletiva.CdsPraticasTemaSaudeDbEnum;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup of the práticas and temas para saúde of an atividade coletiva (one list for both): the id is
 * CdsPraticasTemaSaudeDbEnum.getId().
 */
@Entity
@Getter
@Setter
public class CdsAtivColetPratica {

	@Id
	private Long id;

	@Enumerated(EnumType.STRING)
	private CdsPraticasTemaSaudeDbEnum tipoPratica;
}
