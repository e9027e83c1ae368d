package br.ufsc.bridge.pec.model.common;

import br.ufsc.bridge.pec.model.enums.NacionalidadeDbEnum;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup mirroring NacionalidadeDbEnum: the primary key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class Nacionalidade {

	@Id
	private Long id;

	@Transient
	public NacionalidadeDbEnum getNacionalidadeDbEnum() {
		return NacionalidadeDbEnum.getDbEnumById(this.id);
	}
}
