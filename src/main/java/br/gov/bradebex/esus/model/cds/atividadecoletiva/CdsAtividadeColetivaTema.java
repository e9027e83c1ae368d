package br.gov.bradebex.esus.model.cds.atividadecoletiva;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup of the temas para reunião of an atividade coletiva: the id is TemaParaReuniaoDbEnum.getId().
 */
@Entity
@Getter
@Setter
public class CdsAtividadeColetivaTema {

	@Id
	private Long id;

	@Enumerated(EnumType.STRING)
	private TemaParaReuniaoDbEnum tipoTema;
}
