package br.gov.bradebex.esus.model.res;

import br.gov.bradebex.esus.model.res.enums.TipoAtendimentoDbEnum;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup mirroring TipoAtendimentoDbEnum: the primary key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class TipoAtendimento {

	@Id
	private Long id;

	@Transient
	public TipoAtendimentoDbEnum getTipoAtendimento() {
		return TipoAtendimentoDbEnum.getEnumById(this.id);
	}
}
