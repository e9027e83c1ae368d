/*
 * Extends the citizen form validator with database uniqueness checks for CNS and CPF, run after
 * the inherited format checks. Each non-blank value goes to the injected service with the form's
 * citizen id, and a positive answer raises a not-unique exception.
 */
package br.gov.bradebex.esus.user.validator;

import br.gov.bradebex.esus.CidadaoForm;
import br.gov.bradebex.esus.user.validator.cidadaoform.CidadaoFormValidator;
import br.gov.bradebex.esus.validator.CidadaoFormDbValidatorService;

import com.performer.util.StringUtils;
import com.obdelix.seriet10.common.business.exceptions.T10ErrorException;
import com.obdelix.seriet10.common.business.exceptions.T10ValueNotUniqueException;

public class CidadaoFormDbValidator extends CidadaoFormValidator {

    private final CidadaoFormDbValidatorService service;

    /**
     * Static factory that does the same as the public constructor.
     */
    public static CidadaoFormDbValidator newInstance(
            final CidadaoFormDbValidatorService service) {
        return new CidadaoFormDbValidator(service);
    }

    @Override
    protected void validateCns(CidadaoForm form) throws T10ErrorException {
        // Valida o formato do CNS;
        super.validateCns(form);

        // A blank CNS skips the lookup, so only a filled-in value must be unique.
        if (StringUtils.isNotBlank(form.getCns())) {
            // The CNS is trimmed before the lookup.
            final boolean cnsJacadastrado = this.service.isCnsJaCadastrado(
                    form.getCidadaoKey().getCidadaoId(), form.getCns().trim());
            if (cnsJacadastrado) {
                throw new T10ValueNotUniqueException(
                        "Este CNS já está cadastrado", "CNS já cadastrado");
            }
        }
    }

    @Override
    protected void validateCpf(CidadaoForm form) throws T10ErrorException {
        // Format errors are thrown here first, so the database is queried only for a well-formed
        // or blank CPF.
        super.validateCpf(form);

        if (StringUtils.isNotBlank(form.getCpf())) {
            // Unlike the CNS, the CPF is passed without trimming.
            final boolean cpfJacadastrado = this.service.isCpfJaCadastrado(
                    form.getCidadaoKey().getCidadaoId(), form.getCpf());
            if (cpfJacadastrado) {
                throw new T10ValueNotUniqueException(
                        "Este CPF já está cadastrado", "CPF já cadastrado");
            }
        }
    }

    public CidadaoFormDbValidator(final CidadaoFormDbValidatorService service) {
        this.service = service;
    }

}
