package br.gov.bradebex.esus.model.cds;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Pergunta dos cadastros individual e domiciliar. Os ids são fixos (linhas de referência): os
 * loaders e os helpers de respostas procuram as perguntas pelo id.
 */
@Getter
@Setter
@Entity
public class CdsPergunta {

	@Id
	private Long id;
}
