package br.gov.bradebex.esus.model.cds.atividadecoletiva;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup of the tipos de atividade coletiva: the id is TipoAtividadeColetivaDbEnum.getId().
 */
@Entity
@Getter
@Setter
public class CdsAtividadeColetivaTipo {

	@Id
	private Long id;

	@Enumerated(EnumType.STRING)
	private TipoAtividadeColetivaDbEnum tipoAtividadeColetiva;
}
